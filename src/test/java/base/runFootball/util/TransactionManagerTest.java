/*
 * Checks that TransactionManager keeps every added transaction and filters them by productId, null
 * included.
 */
package base.runFootball.util;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionManagerTest {

	private static Transaction transaction(String productId) {
		Transaction t = new Transaction();
		t.productId = productId;
		return t;
	}

	@Test
	public void keepsTransactionsByProduct() {
		// The store is static, so it is wiped first to start empty.
		TransactionManager.wipeTransactions();
		Transaction ball = transaction("ball");
		Transaction none = transaction(null);
		TransactionManager.addTransaction(ball);
		TransactionManager.addTransaction(transaction("boots"));
		TransactionManager.addTransaction(none);
		assertEquals(3, TransactionManager.getTransactions().size());
		assertEquals(List.of(ball), TransactionManager.getTransactions("ball"));
		// A null productId is matched by a null query rather than skipped.
		assertEquals(List.of(none), TransactionManager.getTransactions(null));
		assertTrue(TransactionManager.getTransactions("kit").isEmpty());

		List<Transaction> kept = TransactionManager.getTransactions();
		// The list fetched before wiping still holds three, so wiping does not empty lists already
		// handed out.
		TransactionManager.wipeTransactions();
		assertTrue(TransactionManager.getTransactions().isEmpty());
		assertEquals(3, kept.size());
	}
}
