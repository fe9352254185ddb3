/*
 * Runs the filter builders of UtilSQL against an in-memory H2 table and checks which rows each
 * built condition selects. Each test appends conditions to a StringBuilder and values to a
 * parameter list, and ids binds those values in list order to a fixed query and returns the
 * matching IDs in order. A fresh database is created before and closed after each test.
 */
package com.caldabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UtilSQLTest {

	private Connection con;

	@Before
	public void setUp() throws SQLException {
		// Oracle compatibility mode is used for the SQL the filters produce.
		con = DriverManager.getConnection("jdbc:h2:mem:utilsql;MODE=Oracle;DEFAULT_ESCAPE=");
		Statement st = con.createStatement();
		st.execute("CREATE TABLE T (ID INT, NOMBRE VARCHAR(20), NUM INT, FECHA TIMESTAMP)");
		// Rows 1 and 2 differ only in accent and case, rows 3 and 4 differ only in an underscore
		// versus a letter, and rows 4 and 5 have no date.
		st.execute("INSERT INTO T VALUES (1, 'José', 5, TIMESTAMP '2024-01-10 10:30:00'), (2, 'jose', 6, TIMESTAMP '2024-01-11 00:00:00'),"
				+ " (3, 'Ana_B', 7, TIMESTAMP '2024-01-12 08:00:00'), (4, 'AnaXB', 8, NULL), (5, 'Juana', 9, NULL)");
	}

	@After
	public void tearDown() throws SQLException {
		con.close();
	}

	/** Ejecuta la consulta con el filtro construido y devuelve los ID de las filas. */
	private List<Integer> ids(StringBuilder where, List<Object> params) throws SQLException {
		// The fixed first condition lets the appended fragments, which are written to follow an
		// existing condition, form valid SQL.
		PreparedStatement ps = con.prepareStatement("SELECT ID FROM T WHERE 1 = 1" + where + " ORDER BY ID");
		for (int i = 0; i < params.size(); i++) {
			// JDBC parameters are numbered from 1, so the list order must match the order of the
			// placeholders in the appended text.
			ps.setObject(i + 1, params.get(i));
		}
		List<Integer> ids = new ArrayList<Integer>();
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			ids.add(UtilSQL.getInt(rs, "ID"));
		}
		return ids;
	}

	@Test
	public void getIntAndGetLong() throws SQLException {
		// 9000000000 is beyond the int range, so C checks getLong, and B checks that SQL NULL
		// comes back as null instead of 0.
		ResultSet rs = con.createStatement().executeQuery("SELECT 7 AS A, CAST(NULL AS INT) AS B, 9000000000 AS C");
		rs.next();
		assertEquals(Integer.valueOf(7), UtilSQL.getInt(rs, "A"));
		assertNull(UtilSQL.getInt(rs, "B"));
		assertEquals(Long.valueOf(9000000000L), UtilSQL.getLong(rs, "C"));
		assertNull(UtilSQL.getLong(rs, "B"));
	}

	@Test
	public void createFilterSQL() throws SQLException {
		StringBuilder where = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		// "josé" selects both José and jose, so the default comparison ignores case and accents.
		UtilSQL.createFilterSQL(where, params, "NOMBRE", "josé");
		assertEquals(Arrays.asList(1, 2), ids(where, params));

		where = new StringBuilder();
		params.clear();
		// With false only the row spelled exactly "jose" matches.
		UtilSQL.createFilterSQL(where, params, "NOMBRE", "jose", false);
		assertEquals(Arrays.asList(2), ids(where, params));

		where = new StringBuilder();
		params.clear();
		UtilSQL.createFilterSQL(where, params, "NUM", 5);
		assertEquals(Arrays.asList(1), ids(where, params));
	}

	@Test
	public void createFilterLikeSQL() throws SQLException {
		StringBuilder where = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		// "an" with true matches Ana_B and AnaXB but not Juana, so true matches at the start of
		// the value only.
		UtilSQL.createFilterLikeSQL(where, params, "NOMBRE", "an", true);
		assertEquals(Arrays.asList(3, 4), ids(where, params));

		where = new StringBuilder();
		params.clear();
		// "a_b" with false finds the text anywhere in the value, and the underscore counts as a
		// literal, so AnaXB is not matched.
		UtilSQL.createFilterLikeSQL(where, params, "NOMBRE", "a_b", false);
		assertEquals(Arrays.asList(3), ids(where, params));

		where = new StringBuilder();
		params.clear();
		UtilSQL.createFilterLikeSQL(where, params, "NOMBRE", "ana", false, false);
		// Both calls append to the same builder and list, so both conditions must hold. NUM 9 only
		// occurs in row 5, and a number is accepted as a LIKE value.
		UtilSQL.createFilterLikeSQL(where, params, "NUM", 9, false);
		assertEquals(Arrays.asList(5), ids(where, params));
	}

	@Test
	public void createFilterFromToSQL() throws SQLException {
		java.sql.Date dia = java.sql.Date.valueOf("2024-01-10");
		StringBuilder where = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		// With the same day as both bounds and true, the 10:30 time on that day is still included.
		UtilSQL.createFilterFromToSQL(where, params, "FECHA", dia, dia, true);
		assertEquals(Arrays.asList(1), ids(where, params));

		where = new StringBuilder();
		params.clear();
		// With only an upper bound, the row at midnight on that day is included, the next day is
		// not, and rows with no date never match.
		UtilSQL.createFilterFromToSQL(where, params, "FECHA", null, java.sql.Date.valueOf("2024-01-11"));
		assertEquals(Arrays.asList(1, 2), ids(where, params));

		where = new StringBuilder();
		params.clear();
		// With both bounds null nothing is appended to either the text or the parameters.
		UtilSQL.createFilterFromToSQL(where, params, "FECHA", null, null);
		assertEquals("", where.toString());
		assertEquals(0, params.size());
	}
}
