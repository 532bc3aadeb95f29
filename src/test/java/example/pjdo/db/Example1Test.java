/*
 * Checks Example1 against a fresh H2 database in each test: rows are built with the row and
 * insertRow helpers, written, then read back through a new Example1 and compared field by field.
 * The tests require that insert, update, delete and realDelete return the count of rows changed.
 * They also require that delete only sets the deleted flag, so getById still finds the row while
 * getAllUndel skips it, and that reading a value never set throws.
 */
package example.pjdo.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.wwlib.db.Database;

class Example1Test {

	/**
	 * Fixed values make read-back comparisons exact, and toStringPrintsPlainNumbers expects START
	 * and STOP to print as 2026-01-01 and 2026-02-01.
	 */
	private static final LocalDate START = LocalDate.of(2026, 1, 1);
	private static final LocalDate STOP = LocalDate.of(2026, 2, 1);
	private static final LocalDateTime CHANGED = LocalDateTime.of(2026, 1, 15, 10, 30);

	private Database db;

	@BeforeEach
	void freshDatabase() {
		// An unnamed in-memory H2 database is private to its one connection, so each test starts empty.
		this.db = new Database("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
	}

	/** A row with the mandatory columns set, not yet inserted. */
	private Example1 row(long id) {
		// DATA and INTVALUE stay unset, so callers choose whether those columns get values.
		Example1 row = new Example1(this.db);
		row.setExampleId(id);
		row.setStartDate(START);
		row.setStopDate(STOP);
		row.setChangeTime(CHANGED);
		return row;
	}

	private Example1 insertRow(long id, String data, int intValue) throws SQLException {
		Example1 row = row(id);
		row.setData(data);
		row.setIntValue(intValue);
		// insert returns the number of rows written, so any count but 1 fails the helper.
		assertEquals(1, row.insert());
		return row;
	}

	@Test
	void insertWritesEveryValueAndNullsForUnsetOrNulledColumns() throws SQLException {
		insertRow(1, "one", 7);
		Example1 loaded = new Example1(this.db);
		assertTrue(loaded.getById(1));
		assertEquals(1, loaded.getExampleId());
		assertEquals(START, loaded.getStartDate());
		assertEquals(STOP, loaded.getStopDate());
		assertEquals("one", loaded.getData());
		assertFalse(loaded.getIsDeleted());
		assertEquals(CHANGED, loaded.getChangeTime());
		assertEquals(7, loaded.getIntValue());
		assertFalse(loaded.isNullData());
		assertFalse(loaded.isNullIntValue());

		// Row 2 never sets DATA or INTVALUE, and row 3 sets and then nulls them; both must read
		// back as NULL.
		row(2).insert();
		Example1 nulled = row(3);
		nulled.setData("gone");
		nulled.setIntValue(9);
		nulled.setNullData();
		nulled.setNullIntValue();
		nulled.insert();
		for (long id : new long[] { 2, 3 }) {
			assertTrue(loaded.getById(id));
			assertTrue(loaded.isNullData());
			assertNull(loaded.getData());
			assertTrue(loaded.isNullIntValue());
		}
	}

	@Test
	void getAllLoadsTheRowAndIsFalseOnAnEmptyTable() throws SQLException {
		Example1 loaded = new Example1(this.db);
		// getAll on an empty table reports false rather than throwing.
		assertFalse(loaded.getAll());
		insertRow(5, "five", 50);
		assertTrue(loaded.getAll());
		assertEquals(5, loaded.getExampleId());
		assertEquals("five", loaded.getData());
	}

	@Test
	void getAllUndelPassesOverAFlaggedRow() throws SQLException {
		// Row 1 is flagged by delete, so row 2 is the only row getAllUndel may load.
		insertRow(1, "flagged", 1).delete();
		insertRow(2, "kept", 2);
		Example1 loaded = new Example1(this.db);
		assertTrue(loaded.getAllUndel());
		assertEquals(2, loaded.getExampleId());
		assertFalse(loaded.getIsDeleted());
	}

	@Test
	void getByIntValue1LoadsTheRowWithThatValue() throws SQLException {
		insertRow(1, "seven", 7);
		insertRow(2, "eight", 8);
		Example1 loaded = new Example1(this.db);
		// Two rows with different INTVALUE show that the lookup matches on the value rather than
		// taking the first row.
		assertTrue(loaded.getByIntValue1(8));
		assertEquals(2, loaded.getExampleId());
		assertEquals("eight", loaded.getData());
	}

	@Test
	void updateRewritesTheRowAndIsZeroForAnUnknownId() throws SQLException {
		Example1 row = insertRow(1, "old", 1);
		row.setStartDate(START.plusDays(1));
		row.setStopDate(STOP.plusDays(1));
		row.setData("new");
		row.setChangeTime(CHANGED.plusHours(1));
		row.setIntValue(2);
		assertEquals(1, row.update());
		Example1 loaded = new Example1(this.db);
		assertTrue(loaded.getById(1));
		assertEquals(START.plusDays(1), loaded.getStartDate());
		assertEquals(STOP.plusDays(1), loaded.getStopDate());
		assertEquals("new", loaded.getData());
		assertEquals(CHANGED.plusHours(1), loaded.getChangeTime());
		assertEquals(2, loaded.getIntValue());

		// With an id that has no row, update changes nothing and returns 0 instead of throwing.
		row.setExampleId(99);
		assertEquals(0, row.update());
	}

	@Test
	void deleteFlagsTheRowThatGetByIdStillFinds() throws SQLException {
		Example1 row = insertRow(1, "one", 1);
		assertEquals(1, row.delete());
		Example1 loaded = new Example1(this.db);
		assertTrue(loaded.getById(1));
		assertTrue(loaded.getIsDeleted());
		assertEquals("one", loaded.getData());

		row.setExampleId(99);
		assertEquals(0, row.delete());
	}

	@Test
	void realDeleteRemovesTheRow() throws SQLException {
		Example1 row = insertRow(1, "one", 1);
		assertEquals(1, row.realDelete());
		// getById returns false here, unlike after delete, because the row is gone.
		assertFalse(new Example1(this.db).getById(1));
	}

	@Test
	void toStringPrintsPlainNumbers() throws SQLException {
		// DATA is null, which toString2 prints as null, while toString leaves out both DATA and
		// INTVALUE.
		insertRow(12345, null, 7);
		Example1 loaded = new Example1(this.db);
		assertTrue(loaded.getById(12345));
		assertEquals("12345: from 2026-01-01 to 2026-02-01", loaded.toString());
		assertEquals("Example1 12345 null 7", loaded.toString2());
	}

	@Test
	void getterOfAValueNeverSetThrows() {
		// A fresh Example1 has loaded nothing, so the getter throws a not-initialized SQLException
		// instead of returning null.
		SQLException e = assertThrows(SQLException.class, () -> new Example1(this.db).getStartDate());
		assertTrue(e.getMessage().contains("not initialized"));
	}
}
