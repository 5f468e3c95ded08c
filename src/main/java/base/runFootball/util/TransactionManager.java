/*
 * Keeps a process-wide static list of transactions that can be added to, replaced with an empty
 * list, or read in full or filtered by product id.
 */
package base.runFootball.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of transactions.
 */
public class TransactionManager {
	/** All of the transactions that have occurred */
	private static ArrayList<Transaction> transactions = new ArrayList<Transaction>();

	public synchronized static void addTransaction(Transaction t) {
		transactions.add(t);
	}

	public static void wipeTransactions() {
		// Replaces the list instead of clearing it, so a list returned earlier by getTransactions
		// keeps its old contents.
		transactions = new ArrayList<Transaction>();
	}

	public synchronized static List<Transaction> getTransactions() {
		return transactions;

	}

	public synchronized static List<Transaction> getTransactions(String itemId) {
		// Builds a new list of the matches; a null itemId matches transactions whose productId is
		// null.
		ArrayList<Transaction> hasId = new ArrayList<Transaction>();
		for (Transaction t : transactions)
			if (t.productId == null ? itemId == null : t.productId.equals(itemId))
				hasId.add(t);
		return hasId;

	}

}
