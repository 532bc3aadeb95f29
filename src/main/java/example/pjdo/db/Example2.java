/*
 * Maps one row of table EXAMPLE2 onto an object over JDBC. EXAMPLE_ID holds the number that
 * getByMasterId looks up, and it may be NULL. getAll and getByMasterId copy the first row of a
 * select into the fields, raise every init flag and clear isChanged. insert, update and delete
 * bind the fields into a statement and return the update count. Each method closes its own
 * statement and leaves the connection from db open.
 */
package example.pjdo.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wwlib.db.Database;

/**
 * Holds one row of EXAMPLE2, keyed by EXAMPLE2_ID. It follows the same scheme as Example1: value
 * fields with init flags that the getters check and the setters, loaders and full constructor
 * raise. Only EXAMPLE_ID has a null flag; value1 to value4 are passed to setString as they are.
 */
public class Example2 {

	private static final Logger LOG = LoggerFactory.getLogger(Example2.class);
	private static final String CLASS = Example2.class.getName();
	protected Map<String, String> fieldMap;
	/**
	 * Set true by each value setter and set back to false when a loader reads a row; the full
	 * constructor leaves it false.
	 */
	protected boolean isChanged = false;
	private long example2Id; // PRIMARY KEY
	protected boolean initExample2Id = false;

	public boolean getInitExample2Id() {
		return this.initExample2Id;
	}

	public long getExample2Id() throws SQLException {
		if (false == this.initExample2Id) {
			throw new SQLException("Attribute [Example2.example2Id] not initialized");
		}
		return this.example2Id;
	}

	/**
	 * Changing the key in memory points update and delete at the row with the new key.
	 */
	public void setExample2Id(long value) {
		example2Id = value;
		this.initExample2Id = true;
		isChanged = true;
	}

	private long exampleId;
	protected boolean initExampleId = false;

	public boolean getInitExampleId() {
		return this.initExampleId;
	}

	/**
	 * Starts true, so EXAMPLE_ID is inserted as NULL until setExampleId is called or a loader
	 * reads a non-NULL value.
	 */
	protected boolean exampleIdIsNull = true;

	public boolean isNullExampleId() {
		return this.exampleIdIsNull;
	}

	/**
	 * Only the flag changes: exampleId and initExampleId keep their values, so getExampleId still
	 * returns the old number while insert writes NULL.
	 */
	public void setNullExampleId() {
		this.exampleIdIsNull = true;
	}

	/**
	 * Checks only the init flag: after loading a NULL EXAMPLE_ID this returns 0 with init true,
	 * and isNullExampleId tells the two cases apart.
	 */
	public long getExampleId() throws SQLException {
		if (false == this.initExampleId) {
			throw new SQLException("Attribute [Example2.exampleId] not initialized");
		}
		return this.exampleId;
	}

	public void setExampleId(long value) {
		exampleId = value;
		this.initExampleId = true;
		exampleIdIsNull = false;
		isChanged = true;
	}

	private String value1;
	protected boolean initValue1 = false;

	public boolean getInitValue1() {
		return this.initValue1;
	}

	public String getValue1() throws SQLException {
		if (false == this.initValue1) {
			throw new SQLException("Attribute [Example2.value1] not initialized");
		}
		return this.value1;
	}

	/**
	 * value1 to value4 have no null flag, so a null string goes straight to setString on insert
	 * and update.
	 */
	public void setValue1(String value) {
		value1 = value;
		this.initValue1 = true;
		isChanged = true;
	}

	private String value2;
	protected boolean initValue2 = false;

	public boolean getInitValue2() {
		return this.initValue2;
	}

	public String getValue2() throws SQLException {
		if (false == this.initValue2) {
			throw new SQLException("Attribute [Example2.value2] not initialized");
		}
		return this.value2;
	}

	public void setValue2(String value) {
		value2 = value;
		this.initValue2 = true;
		isChanged = true;
	}

	private String value3;
	protected boolean initValue3 = false;

	public boolean getInitValue3() {
		return this.initValue3;
	}

	public String getValue3() throws SQLException {
		if (false == this.initValue3) {
			throw new SQLException("Attribute [Example2.value3] not initialized");
		}
		return this.value3;
	}

	public void setValue3(String value) {
		value3 = value;
		this.initValue3 = true;
		isChanged = true;
	}

	private String value4;
	protected boolean initValue4 = false;

	public boolean getInitValue4() {
		return this.initValue4;
	}

	public String getValue4() throws SQLException {
		if (false == this.initValue4) {
			throw new SQLException("Attribute [Example2.value4] not initialized");
		}
		return this.value4;
	}

	public void setValue4(String value) {
		value4 = value;
		this.initValue4 = true;
		isChanged = true;
	}

	private Database db;

	/**
	 * Leaves every init flag false and exampleIdIsNull true, so getters throw until values are set
	 * or loaded.
	 */
	public Example2(Database db) {
		this.db = db;
	}

	/**
	 * Marks exampleId as not null and raises every init flag.
	 */
	public Example2(Database db, long example2Id, long exampleId, String value1, String value2, String value3,
			String value4) {
		this.db = db;
		this.example2Id = example2Id;
		this.exampleId = exampleId;
		exampleIdIsNull = false;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.initExample2Id = this.initExampleId = true;
		this.initValue1 = this.initValue2 = this.initValue3 = this.initValue4 = true;
	}

	public boolean getAll() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.getAll()");}
		Connection conn = this.db.getConnection();
		String statement = "select * from Example2";
		PreparedStatement stm = conn.prepareStatement(statement);
		ResultSet rs;
		try {
			// On a failed query the statement is closed before the exception goes on to the
			// caller.
			rs = stm.executeQuery();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		// next is called once, so only the first row is loaded; with no row the fields keep their
		// earlier values and false is returned.
		boolean res = rs.next();
		if (res) {
			this.example2Id = rs.getLong("EXAMPLE2_ID");
			this.exampleId = rs.getLong("EXAMPLE_ID");
			// wasNull reports on the column read just before it, so it must follow getLong
			// directly; getLong gives 0 for NULL.
			this.exampleIdIsNull = rs.wasNull();
			this.value1 = rs.getString("VALUE1");
			this.value2 = rs.getString("VALUE2");
			this.value3 = rs.getString("VALUE3");
			this.value4 = rs.getString("VALUE4");
			this.initExample2Id = this.initExampleId = true;
			this.initValue1 = this.initValue2 = this.initValue3 = this.initValue4 = true;
			isChanged = false;
		}
		rs.close();
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.delete - exit(: "+ res +")");}
		return res;
	}

	public boolean getByMasterId(long exampleId) throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.getByMasterId(exampleId=["+ exampleId +"])");}
		Connection conn = this.db.getConnection();
		// Several EXAMPLE2 rows can share one EXAMPLE_ID, but only the first one the database
		// returns is loaded.
		String statement = "select * from Example2 where Example_id=?";
		PreparedStatement stm = conn.prepareStatement(statement);
		stm.setLong(1, exampleId);
		ResultSet rs;
		try {
			rs = stm.executeQuery();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		boolean res = rs.next();
		if (res) {
			this.example2Id = rs.getLong("EXAMPLE2_ID");
			this.exampleId = rs.getLong("EXAMPLE_ID");
			this.exampleIdIsNull = rs.wasNull();
			this.value1 = rs.getString("VALUE1");
			this.value2 = rs.getString("VALUE2");
			this.value3 = rs.getString("VALUE3");
			this.value4 = rs.getString("VALUE4");
			this.initExample2Id = this.initExampleId = true;
			this.initValue1 = this.initValue2 = this.initValue3 = this.initValue4 = true;
			isChanged = false;
		}
		rs.close();
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.delete - exit(: "+ res +")");}
		return res;
	}

	public int insert() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.insert()");}
		Connection conn = this.db.getConnection();
		PreparedStatement stm = conn.prepareStatement(
				"insert into EXAMPLE2 (EXAMPLE2_ID,EXAMPLE_ID,VALUE1,VALUE2,VALUE3,VALUE4) values (?,?,?,?,?,?)");
		// No init flag is checked, so an unset example2Id is bound as 0.
		stm.setLong(1, example2Id);
		if ( !exampleIdIsNull ) {
			stm.setLong(2, exampleId);
		} else {
			stm.setNull(2, Types.BIGINT);
		}
		stm.setString(3, value1);
		stm.setString(4, value2);
		stm.setString(5, value3);
		stm.setString(6, value4);
                int res;
		try {
			res = stm.executeUpdate();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.delete - exit(: "+ res +")");}
		return res;
	}

	public int update() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.update()");}
		Connection conn = this.db.getConnection();
		// EXAMPLE_ID is not in the set list, so update keeps the stored value even if exampleId or
		// its null flag changed in memory.
		PreparedStatement stm = conn.prepareStatement(
				"update EXAMPLE2 set VALUE1=?,VALUE2=?,VALUE3=?,VALUE4=? where (EXAMPLE2_ID = ?)");
		stm.setString(1, value1);
		stm.setString(2, value2);
		stm.setString(3, value3);
		stm.setString(4, value4);
		stm.setLong(5, example2Id); // WHERE primary key 
                int res;
		try {
			// The count is 1 when a row has example2Id and 0 when none does.
			res = stm.executeUpdate();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.delete - exit(: "+ res +")");}
		return res;
	}

	public int delete() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.delete()");}
		Connection conn = db.getConnection();
                int res;
		// The row is removed from the table, since EXAMPLE2 has no deleted flag as Example1 does.
		// The fields stay in memory.
		PreparedStatement stm = conn.prepareStatement("delete from EXAMPLE2 where (EXAMPLE2_ID = ?)");
		stm.setLong(1, example2Id); // WHERE primary key 
		try {
			res = stm.executeUpdate();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example2.delete - exit(: "+ res +")");}
		return res;
	}

}
