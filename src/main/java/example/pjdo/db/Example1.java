/*
 * Maps one row of table EXAMPLE1 onto an object and moves it to and from the database over JDBC.
 * The loaders getAll, getAllUndel, getByIntValue1 and getById run a select on the connection from
 * db. Each copies the first row into the fields, raises every init flag and clears isChanged.
 * insert, update, delete and realDelete bind the current fields into a statement and return its
 * update count. The value fields, init flags, null flags and isChanged are the state these methods
 * share, so a getter works only after a setter, a loader that found a row, or the full
 * constructor.
 */
package example.pjdo.db;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wwlib.db.Database;

/**
 * Holds one row of EXAMPLE1. Each column has a value field and an init flag. The getters throw
 * SQLException while the init flag is false; the setters, the loaders and the full constructor
 * raise it. The nullable columns (data, intValue) also carry an IsNull flag, which decides whether
 * insert and update write SQL NULL.
 */
public class Example1 {

	/**
	 * Every method logs only at trace level, and builds the message only when trace is enabled.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(Example1.class);
	private static final String CLASS = Example1.class.getName();
	protected Map<String, String> fieldMap;
	/**
	 * Set true by each value setter and set back to false when a loader reads a row; the full
	 * constructor leaves it false.
	 */
	protected boolean isChanged = false;
	private long exampleId; // PRIMARY KEY
	/**
	 * Each init flag starts false, so its getter throws until a setter, the full constructor or a
	 * loader that found a row sets it.
	 */
	protected boolean initExampleId = false;

	public boolean getInitExampleId() {
		return this.initExampleId;
	}

	public long getExampleId() throws SQLException {
		if (false == this.initExampleId) {
			throw new SQLException("Attribute [Example1.exampleId] not initialized");
		}
		return this.exampleId;
	}

	/**
	 * The key only lives in memory, so changing it here points update, delete and realDelete at
	 * the row with the new key.
	 */
	public void setExampleId(long value) {
		exampleId = value;
		this.initExampleId = true;
		isChanged = true;
	}

	private LocalDate startDate; // MANDATORY
	protected boolean initStartDate = false;

	public boolean getInitStartDate() {
		return this.initStartDate;
	}

	public LocalDate getStartDate() throws SQLException {
		if (false == this.initStartDate) {
			throw new SQLException("Attribute [Example1.startDate] not initialized");
		}
		return this.startDate;
	}

	public void setStartDate(LocalDate value) {
		startDate = value;
		this.initStartDate = true;
		isChanged = true;
	}

	private LocalDate stopDate; // MANDATORY
	protected boolean initStopDate = false;

	public boolean getInitStopDate() {
		return this.initStopDate;
	}

	public LocalDate getStopDate() throws SQLException {
		if (false == this.initStopDate) {
			throw new SQLException("Attribute [Example1.stopDate] not initialized");
		}
		return this.stopDate;
	}

	public void setStopDate(LocalDate value) {
		stopDate = value;
		this.initStopDate = true;
		isChanged = true;
	}

	private String data;
	protected boolean initData = false;

	public boolean getInitData() {
		return this.initData;
	}

	/**
	 * Starts true, so an object built with only a Database writes NULL to DATA on insert and
	 * update until setData is called.
	 */
	protected boolean dataIsNull = true;

	public boolean isNullData() {
		return this.dataIsNull;
	}

	/**
	 * Only the flag changes: data and initData keep their values, so getData still returns the old
	 * string while insert and update write NULL.
	 */
	public void setNullData() {
		this.dataIsNull = true;
	}

	public String getData() throws SQLException {
		if (false == this.initData) {
			throw new SQLException("Attribute [Example1.data] not initialized");
		}
		return this.data;
	}

	/**
	 * A null value still clears dataIsNull, so setString is given null instead of setNull being
	 * called.
	 */
	public void setData(String value) {
		data = value;
		this.initData = true;
		dataIsNull = false;
		isChanged = true;
	}

	private boolean isDeleted; // MANDATORY
	protected boolean initIsDeleted = false;

	public boolean getInitIsDeleted() {
		return this.initIsDeleted;
	}

	public boolean getIsDeleted() throws SQLException {
		if (false == this.initIsDeleted) {
			throw new SQLException("Attribute [Example1.isDeleted] not initialized");
		}
		return this.isDeleted;
	}

	/**
	 * isDeleted is kept only in memory: insert always writes false and update leaves IS_DELETED
	 * alone, so the column changes only through delete.
	 */
	public void setIsDeleted(boolean value) {
		isDeleted = value;
		this.initIsDeleted = true;
		isChanged = true;
	}

	private LocalDateTime changeTime; // MANDATORY
	protected boolean initChangeTime = false;

	public boolean getInitChangeTime() {
		return this.initChangeTime;
	}

	public LocalDateTime getChangeTime() throws SQLException {
		if (false == this.initChangeTime) {
			throw new SQLException("Attribute [Example1.changeTime] not initialized");
		}
		return this.changeTime;
	}

	public void setChangeTime(LocalDateTime value) {
		changeTime = value;
		this.initChangeTime = true;
		isChanged = true;
	}

	private int intValue;
	protected boolean initIntValue = false;

	public boolean getInitIntValue() {
		return this.initIntValue;
	}

	/**
	 * Starts true, so INTVALUE is written as NULL until setIntValue is called or a loader reads a
	 * non-NULL value.
	 */
	protected boolean intValueIsNull = true;

	public boolean isNullIntValue() {
		return this.intValueIsNull;
	}

	public void setNullIntValue() {
		this.intValueIsNull = true;
	}

	/**
	 * Checks only the init flag: after loading a NULL INTVALUE this returns 0 with init true, and
	 * isNullIntValue tells the two cases apart.
	 */
	public int getIntValue() throws SQLException {
		if (false == this.initIntValue) {
			throw new SQLException("Attribute [Example1.intValue] not initialized");
		}
		return this.intValue;
	}

	public void setIntValue(int value) {
		intValue = value;
		this.initIntValue = true;
		intValueIsNull = false;
		isChanged = true;
	}

	private Database db;

	/**
	 * Leaves every init flag false and both null flags true, so getters throw until values are set
	 * or loaded.
	 */
	public Example1(Database db) {
		this.db = db;
	}

	/**
	 * Marks data and intValue as not null and raises every init flag.
	 */
	public Example1(Database db, long exampleId, LocalDate startDate, LocalDate stopDate, String data, boolean isDeleted,
			LocalDateTime changeTime, int intValue) {
		this.db = db;
		this.exampleId = exampleId;
		this.startDate = startDate;
		this.stopDate = stopDate;
		this.data = data;
		dataIsNull = false;
		this.isDeleted = isDeleted;
		this.changeTime = changeTime;
		this.intValue = intValue;
		intValueIsNull = false;
		this.initExampleId = this.initStartDate = this.initStopDate = this.initData = true;
		this.initIsDeleted = this.initChangeTime = this.initIntValue = true;
	}

	public boolean getAll() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.getAll()");}
		// The connection comes from db and is not closed here; only the statement and the result
		// set are.
		Connection conn = this.db.getConnection();
		String statement = "select * from Example1";
		PreparedStatement stm = conn.prepareStatement(statement);
		ResultSet rs;
		try {
			rs = stm.executeQuery();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		// next is called once, so only the first row the database returns is loaded; with no row
		// the fields and flags keep their earlier values and false is returned.
		boolean res = rs.next();
		if (res) {
			this.exampleId = rs.getLong("EXAMPLE_ID");
			// getDate and getTimestamp return null for a NULL column, and the conversion would
			// then throw NullPointerException; these columns are marked MANDATORY.
			this.startDate = rs.getDate("STARTDATE").toLocalDate();
			this.stopDate = rs.getDate("STOPDATE").toLocalDate();
			this.data = rs.getString("DATA");
			// wasNull reports on the column read just before it, so it must follow getString
			// directly.
			this.dataIsNull = rs.wasNull();
			this.isDeleted = rs.getBoolean("IS_DELETED");
			this.changeTime = rs.getTimestamp("CHANGETIME").toLocalDateTime();
			this.intValue = rs.getInt("INTVALUE");
			// getInt gives 0 for NULL, so a NULL INTVALUE leaves intValue at 0 with intValueIsNull
			// true.
			this.intValueIsNull = rs.wasNull();
			this.initExampleId = this.initStartDate = this.initStopDate = this.initData = true;
			this.initIsDeleted = this.initChangeTime = this.initIntValue = true;
			isChanged = false;
		}
		rs.close();
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete - exit(: "+ res +")");}
		return res;
	}

	public boolean getAllUndel() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.getAllUndel()");}
		Connection conn = this.db.getConnection();
		// Rows that delete flagged are skipped, and the first remaining row is loaded.
		String statement = "select * from Example1 where Is_Deleted=false";
		PreparedStatement stm = conn.prepareStatement(statement);
		ResultSet rs;
		try {
			rs = stm.executeQuery();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		boolean res = rs.next();
		if (res) {
			this.exampleId = rs.getLong("EXAMPLE_ID");
			this.startDate = rs.getDate("STARTDATE").toLocalDate();
			this.stopDate = rs.getDate("STOPDATE").toLocalDate();
			this.data = rs.getString("DATA");
			this.dataIsNull = rs.wasNull();
			this.isDeleted = rs.getBoolean("IS_DELETED");
			this.changeTime = rs.getTimestamp("CHANGETIME").toLocalDateTime();
			this.intValue = rs.getInt("INTVALUE");
			this.intValueIsNull = rs.wasNull();
			this.initExampleId = this.initStartDate = this.initStopDate = this.initData = true;
			this.initIsDeleted = this.initChangeTime = this.initIntValue = true;
			isChanged = false;
		}
		rs.close();
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete - exit(: "+ res +")");}
		return res;
	}

	public boolean getByIntValue1(long intValue) throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.getByIntValue1(intValue=["+ intValue +"])");}
		Connection conn = this.db.getConnection();
		// Several rows can share one INTVALUE, but only the first one returned is loaded.
		String statement = "select * from Example1 where IntValue=?";
		PreparedStatement stm = conn.prepareStatement(statement);
		stm.setLong(1, intValue);
		ResultSet rs;
		try {
			rs = stm.executeQuery();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		boolean res = rs.next();
		if (res) {
			this.exampleId = rs.getLong("EXAMPLE_ID");
			this.startDate = rs.getDate("STARTDATE").toLocalDate();
			this.stopDate = rs.getDate("STOPDATE").toLocalDate();
			this.data = rs.getString("DATA");
			this.dataIsNull = rs.wasNull();
			this.isDeleted = rs.getBoolean("IS_DELETED");
			this.changeTime = rs.getTimestamp("CHANGETIME").toLocalDateTime();
			this.intValue = rs.getInt("INTVALUE");
			this.intValueIsNull = rs.wasNull();
			this.initExampleId = this.initStartDate = this.initStopDate = this.initData = true;
			this.initIsDeleted = this.initChangeTime = this.initIntValue = true;
			isChanged = false;
		}
		rs.close();
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete - exit(: "+ res +")");}
		return res;
	}

	public boolean getById(long exampleId) throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.getById(exampleId=["+ exampleId +"])");}
		Connection conn = this.db.getConnection();
		// Matches on the primary key, so at most one row can match.
		String statement = "select * from Example1 where Example_id=?";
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
			this.exampleId = rs.getLong("EXAMPLE_ID");
			this.startDate = rs.getDate("STARTDATE").toLocalDate();
			this.stopDate = rs.getDate("STOPDATE").toLocalDate();
			this.data = rs.getString("DATA");
			this.dataIsNull = rs.wasNull();
			this.isDeleted = rs.getBoolean("IS_DELETED");
			this.changeTime = rs.getTimestamp("CHANGETIME").toLocalDateTime();
			this.intValue = rs.getInt("INTVALUE");
			this.intValueIsNull = rs.wasNull();
			this.initExampleId = this.initStartDate = this.initStopDate = this.initData = true;
			this.initIsDeleted = this.initChangeTime = this.initIntValue = true;
			isChanged = false;
		}
		rs.close();
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete - exit(: "+ res +")");}
		return res;
	}

	public int insert() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.insert()");}
		Connection conn = this.db.getConnection();
		// No init flag is checked. An unset exampleId is bound as 0, and an unset startDate,
		// stopDate or changeTime makes valueOf throw NullPointerException.
		PreparedStatement stm = conn.prepareStatement(
				"insert into EXAMPLE1 (EXAMPLE_ID,STARTDATE,STOPDATE,DATA,IS_DELETED,CHANGETIME,INTVALUE) values (?,?,?,?,?,?,?)");
		stm.setLong(1, exampleId);
		stm.setDate(2, Date.valueOf(startDate));
		stm.setDate(3, Date.valueOf(stopDate));
		if ( !dataIsNull ) {
			stm.setString(4, data);
		} else {
			stm.setNull(4, Types.VARCHAR);
		}
		// Always false, whatever isDeleted holds; only delete sets the column to true.
		stm.setBoolean(5, false); // by default
		stm.setTimestamp(6, Timestamp.valueOf(changeTime));
		if ( !intValueIsNull ) {
			stm.setInt(7, intValue);
		} else {
			stm.setNull(7, Types.INTEGER);
		}
                int res;
		try {
			// executeUpdate returns the row count, 1 for a successful single-row insert.
			res = stm.executeUpdate();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete - exit(: "+ res +")");}
		return res;
	}

	public int update() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.update()");}
		Connection conn = this.db.getConnection();
		PreparedStatement stm = conn.prepareStatement(
				"update EXAMPLE1 set STARTDATE=?,STOPDATE=?,DATA=?,CHANGETIME=?,INTVALUE=? where (EXAMPLE_ID = ?)");
		stm.setDate(1, Date.valueOf(startDate));
		stm.setDate(2, Date.valueOf(stopDate));
		if ( !dataIsNull ) {
			stm.setString(3, data);
		} else {
			stm.setNull(3, Types.VARCHAR);
		}
		stm.setTimestamp(4, Timestamp.valueOf(changeTime));
		if ( !intValueIsNull ) {
			stm.setInt(5, intValue);
		} else {
			stm.setNull(5, Types.INTEGER);
		}
		stm.setLong(6, exampleId); // WHERE primary key 
                int res;
		try {
			res = stm.executeUpdate();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete - exit(: "+ res +")");}
		return res;
	}

	public int delete() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.delete()");}
		Connection conn = this.db.getConnection();
		// This is a soft delete: the row stays and only IS_DELETED becomes true, which hides it
		// from getAllUndel. The isDeleted field in memory is not changed.
		PreparedStatement stm = conn.prepareStatement("update EXAMPLE1 set IS_DELETED=? where (EXAMPLE_ID = ?)");
		stm.setBoolean(1, true);
		stm.setLong(2, exampleId); // WHERE primary key 
                int res;
		try {
			res = stm.executeUpdate();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete - exit(: "+ res +")");}
		return res;
	}

	public int realDelete() throws SQLException {
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete()");}
		Connection conn = this.db.getConnection();
		// Removes the row from the table. The object keeps its fields and flags, so a later insert
		// would write the same values back.
		PreparedStatement stm = conn.prepareStatement("delete from EXAMPLE1 where (EXAMPLE_ID = ?)");
		stm.setLong(1, exampleId); // WHERE primary key 
                int res;
		try {
			res = stm.executeUpdate();
		} catch (SQLException e) {
			stm.close();
			throw e;
		}
		stm.close();
		if (LOG.isTraceEnabled()) { LOG.trace("Example1.realDelete - exit(: "+ res +")");}
		return res;
	}
        /**
         * For example, exampleId 1234567 prints as 1234567, and a null startDate or stopDate
         * prints as null.
         */
        @Override
	public String toString() {
            // {0,number,#} prints exampleId as plain digits, with no grouping by locale.
            return MessageFormat.format("{0,number,#}: from {1} to {2}", this.exampleId, this.startDate, this.stopDate);
        }
    /**
     * Reads the fields directly, so no init check is made. With intValueIsNull true it still
     * prints intValue: exampleId 12, data abc and a NULL INTVALUE give Example1 12 abc 0.
     */
    public String toString2() {
            // A null data prints as "null".
            return MessageFormat.format("Example1 {0,number,#} {1} {2,number,#}", this.exampleId, this.data, this.intValue);
        }

}
