/*
 * Builds an in-memory H2 database from schema.sql and writes one Example1 row, plus one Example2
 * row that points at it through EXAMPLE_ID 1. It then loads each row back by id and prints it. All
 * four objects are built on the same Database, so the reads see the rows just written.
 */
package example.pjdo;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.wwlib.db.Database;

import example.pjdo.db.Example1;
import example.pjdo.db.Example2;

/**
 * Shows how the library is used: an H2 in-memory database built from schema.sql, one EXAMPLE1 row
 * and one EXAMPLE2 row under it, written and read back.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		// H2 runs the INIT script when the connection opens, so the tables exist before the first
		// insert.
		Database db = new Database("jdbc:h2:mem:example;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");

		Example1 master = new Example1(db);
		master.setExampleId(1);
		master.setStartDate(LocalDate.of(2026, 1, 1));
		master.setStopDate(LocalDate.of(2026, 12, 31));
		master.setData("first row");
		master.setChangeTime(LocalDateTime.now());
		master.setIntValue(42);
		master.insert();

		Example2 detail = new Example2(db);
		detail.setExample2Id(10);
		detail.setExampleId(1);
		detail.setValue1("a");
		detail.setValue2("b");
		detail.setValue3("c");
		detail.setValue4("d");
		detail.insert();

		Example1 loaded = new Example1(db);
		if (loaded.getById(1)) {
			System.out.println(loaded + " / " + loaded.toString2());
		}
		Example2 loadedDetail = new Example2(db);
		if (loadedDetail.getByMasterId(1)) {
			System.out.println("Example2 " + loadedDetail.getExample2Id() + " under " + loadedDetail.getExampleId() + ": "
					+ loadedDetail.getValue1() + " " + loadedDetail.getValue2() + " " + loadedDetail.getValue3() + " "
					+ loadedDetail.getValue4());
		}
	}
}
