/*
 * Stand-in for the maker's library org.wwlib.db, which is not part of this project. It holds only
 * what Example1 and Example2 call: one JDBC connection, opened on first use and shared after.
 */
package org.wwlib.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Database {

	private final String url;
	private Connection connection;

	public Database(String url) {
		this.url = url;
	}

	/**
	 * Opens the connection on the first call and hands back that same connection after. It
	 * belongs to this object, so callers do not close it.
	 */
	public Connection getConnection() throws SQLException {
		if (this.connection == null) {
			this.connection = DriverManager.getConnection(this.url);
		}
		return this.connection;
	}
}
