package base.runFootball.util;

/**
 * A purchase transaction, as kept by TransactionManager.
 */
public class Transaction {
	/** The id of the product bought; may be null */
	public String productId;
}
