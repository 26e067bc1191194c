/*
 * Tests the finance screen for logged-in members. It covers the transaction list with its balance,
 * the recap tab listing each unit with its closing balance, and the message and placeholder row
 * shown for a unit with no transactions. Amounts are compared as digits only, so the currency
 * format does not matter.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FinanceTest extends AppTest {

	ListView list(hal_keuangan screen) {
		return (ListView) screen.findViewById(R.id.listView1);
	}

	@Test
	public void listsTheUnitsTransactionsWithTheBalance() throws Exception {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_keuangan keuangan = open(hal_keuangan.class, null);
		// The list is filled by services the screen starts, so they must run before reading rows.
		runServices();
		assertEquals(3, list(keuangan).getAdapter().getCount());
		// Row 1 is the second transaction, so this also checks the list order.
		assertTrue(list(keuangan).getItemAtPosition(1).toString().startsWith("2026-01-20, Pembelian alat tulis"));
		// the platform's currency format decides the separators; the digits are the balance with two decimals
		assertEquals("28500000", ((TextView) keuangan.findViewById(R.id.textView2)).getText().toString().replaceAll("[^0-9]", ""));
	}

	@Test
	public void recapTabListsEachUnitWithItsClosingBalance() throws Exception {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_keuangan keuangan = open(hal_keuangan.class, null);
		runServices();
		((Button) keuangan.findViewById(R.id.button3)).performClick();
		// Switching to the recap tab starts new services that refill the same list.
		runServices();
		assertEquals(1, list(keuangan).getAdapter().getCount());
		String row = list(keuangan).getItemAtPosition(0).toString();
		assertTrue(row.startsWith("201. DPD PROVINSI JAWA TIMUR\nSaldo akhir Rp. "));
		// Only the trailing digits are checked, so the balance's grouping and decimal separators
		// do not matter.
		assertTrue(row.replaceAll("[^0-9]", "").endsWith("7500000"));
	}

	@Test
	public void aUnitWithoutTransactionsSaysSo() throws Exception {
		loggedIn("VR-0012347", "Rudi Hartono", "ANGGOTA", "rudi", "rudi123");
		hal_keuangan keuangan = open(hal_keuangan.class, null);
		runServices();
		// A unit with no transactions gets a toast and a single placeholder row instead of an
		// empty list.
		assertEquals("Transaksi masih kosong", ShadowToast.getTextOfLatestToast());
		assertEquals("Data tidak ada.", list(keuangan).getItemAtPosition(0).toString());
	}
}
