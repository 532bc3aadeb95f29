/*
 * Checks Example2 on a fresh H2 database in each test, building rows whose four values share one
 * prefix so assertValues can tell which row was loaded. The tests require that EXAMPLE_ID stays
 * NULL until set and that getByMasterId selects by EXAMPLE_ID. They also require that update
 * rewrites the values but not EXAMPLE_ID, and that delete removes the row outright.
 */
package example.pjdo.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.wwlib.db.Database;

class Example2Test {

	private Database db;

	@BeforeEach
	void freshDatabase() {
		// An unnamed in-memory H2 database is private to its one connection, so each test starts empty.
		this.db = new Database("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
	}

	/** A row with VALUE1 to VALUE4 set from prefix and EXAMPLE_ID left NULL, not yet inserted. */
	private Example2 row(long example2Id, String prefix) {
		Example2 row = new Example2(this.db);
		row.setExample2Id(example2Id);
		row.setValue1(prefix + "1");
		row.setValue2(prefix + "2");
		row.setValue3(prefix + "3");
		row.setValue4(prefix + "4");
		return row;
	}

	private static void assertValues(Example2 loaded, String prefix) throws SQLException {
		assertEquals(prefix + "1", loaded.getValue1());
		assertEquals(prefix + "2", loaded.getValue2());
		assertEquals(prefix + "3", loaded.getValue3());
		assertEquals(prefix + "4", loaded.getValue4());
	}

	@Test
	void insertWritesNullExampleIdUntilItIsSet() throws SQLException {
		assertEquals(1, row(1, "a").insert());
		Example2 loaded = new Example2(this.db);
		assertTrue(loaded.getAll());
		assertEquals(1, loaded.getExample2Id());
		assertTrue(loaded.isNullExampleId());
		assertValues(loaded, "a");
	}

	@Test
	void getByMasterIdLoadsTheRowUnderThatExampleId() throws SQLException {
		// Row 1 has a NULL EXAMPLE_ID, so getByMasterId(5) can only load row 2.
		row(1, "a").insert();
		Example2 detail = row(2, "b");
		detail.setExampleId(5);
		detail.insert();
		Example2 loaded = new Example2(this.db);
		assertTrue(loaded.getByMasterId(5));
		assertEquals(2, loaded.getExample2Id());
		assertEquals(5, loaded.getExampleId());
		assertFalse(loaded.isNullExampleId());
		assertValues(loaded, "b");
		// No row has EXAMPLE_ID 6, so the lookup reports false.
		assertFalse(loaded.getByMasterId(6));
	}

	@Test
	void updateRewritesTheValuesAndKeepsExampleId() throws SQLException {
		Example2 detail = row(1, "a");
		detail.setExampleId(5);
		detail.insert();
		// A second object with the same EXAMPLE2_ID targets the stored row; its EXAMPLE_ID of 6 is
		// not written, so 5 reads back.
		Example2 changed = row(1, "b");
		changed.setExampleId(6);
		assertEquals(1, changed.update());
		Example2 loaded = new Example2(this.db);
		assertTrue(loaded.getAll());
		assertEquals(5, loaded.getExampleId());
		assertValues(loaded, "b");
	}

	@Test
	void deleteRemovesTheRow() throws SQLException {
		Example2 detail = row(1, "a");
		detail.insert();
		assertEquals(1, detail.delete());
		// getAll is false afterwards, so the row is gone rather than flagged as it is in Example1.
		assertFalse(new Example2(this.db).getAll());
	}
}
