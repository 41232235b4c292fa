/*
 * Robolectric tests for SqliteData against a real SQLite file. They cover an upgrade from a
 * version-1 database, the access log's order and delete, labor record updates, and the
 * counterMessage and diaperPrice lookups. Before each test the static singleton is cleared, so
 * that test's first getInstance call builds a new instance on the current application.
 */
package net.obdefen.kanjiName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteDataTest {

	private Context context;

	/**
	 * Without this reset, a later test would get back the instance built in an earlier test.
	 */
	@Before
	public void forgetInstance() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Reflection on the field name "instance": renaming that field makes every test fail with
		// NoSuchFieldException.
		Field instance = SqliteData.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Every call goes through getInstance, so all calls in one test share the instance made by the
	 * first one.
	 */
	private SqliteData data() {
		return SqliteData.getInstance(context, context.getAssets());
	}

	@Test
	public void versionOneFileKeepsRowsAndGainsAccessLog() {
		// Writes baby.db at version 1, with three tables and one price row, before SqliteData
		// opens it; getInstance must then upgrade the file and keep the data.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("baby.db"), null);
		old.execSQL("CREATE TABLE counterMessage (week integer, month integer, monthWeek integer, division text, babyState text, mamaState text)");
		old.execSQL("CREATE TABLE laborRecord (_id integer PRIMARY KEY AUTOINCREMENT, babyId integer, fromTime integer, toTime integer, interval integer)");
		old.execSQL("CREATE TABLE diaperPrice (maker text, diaperType text, size text, price real)");
		old.execSQL("INSERT INTO diaperPrice VALUES (?, ?, ?, ?)", new Object[] { "M", "tape", "S", 25.5 });
		old.setVersion(1);
		old.close();

		// The price row is still there after the upgrade.
		assertEquals(25.5, data().diaperPrice("M", "tape", "S").get("price"));
		// The access-log table exists only after the upgrade, so this insert shows that it was
		// created.
		data().insertButtonLinkAccessTemp("name", 2026, 12, 16);
		assertEquals(1, data().buttonLinkAccessTemp().size());
	}

	@Test
	public void accessLogListsNewestFirstAndDeletes() {
		data().insertButtonLinkAccessTemp("first", 2026, 12, 15);
		data().insertButtonLinkAccessTemp("second", 2026, 12, 16);
		List<Map> rows = data().buttonLinkAccessTemp();
		assertEquals("second", rows.get(0).get("buttonName"));
		// The day comes back as the string "16", while _id comes back as a Long.
		assertEquals("16", rows.get(0).get("day"));
		assertEquals("first", rows.get(1).get("buttonName"));

		// The map holds _id as a Long, hence the cast before intValue.
		data().deleteButtonLinkAccessTemp(((Long) rows.get(0).get("_id")).intValue());
		rows = data().buttonLinkAccessTemp();
		assertEquals(1, rows.size());
		assertEquals("first", rows.get(0).get("buttonName"));
	}

	@Test
	public void laborRecordUpdatesByFromTimeAndListsNewestFirst() {
		data().insertLaborRecord(100, 0);
		data().insertLaborRecord(200, 100);
		// Finds the row by its fromTime of 100 and sets to 150 and interval 50; the row with
		// fromTime 200 keeps to 0.
		data().updateLaborRecord(100, 150, 50);
		List<Map> rows = data().laborRecord();
		assertEquals(2, rows.size());
		// Newest first means the larger fromTime comes first, so 200 comes before 100; the values
		// come back as Long.
		assertEquals(200L, rows.get(0).get("from"));
		assertEquals(0L, rows.get(0).get("to"));
		assertEquals(100L, rows.get(1).get("from"));
		assertEquals(150L, rows.get(1).get("to"));
		assertEquals(50L, rows.get(1).get("interval"));
	}

	@Test
	public void counterMessageGivesRowOrEmptyMap() {
		// Fills counterMessage with raw SQL through the writable database.
		data().getWritableDatabase().execSQL("INSERT INTO counterMessage VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { 12, 3, 4, "early", "baby", "mama" });
		Map row = data().counterMessage(12);
		// All six columns come back as keys, week included; month and monthWeek must be Integer,
		// since a Long would not equal the boxed 3.
		assertEquals(6, row.size());
		assertEquals(3, row.get("month"));
		assertEquals(4, row.get("monthWeek"));
		assertEquals("early", row.get("division"));
		assertEquals("baby", row.get("babyState"));
		assertEquals("mama", row.get("mamaState"));
		// A week with no row gives an empty map, not null.
		assertTrue(data().counterMessage(13).isEmpty());
	}

	@Test
	public void diaperPriceGivesRowOrEmptyMap() {
		data().getWritableDatabase().execSQL("INSERT INTO diaperPrice VALUES (?, ?, ?, ?)",
				new Object[] { "M", "pants", "L", 30.0 });
		Map row = data().diaperPrice("M", "pants", "L");
		assertEquals("L", row.get("size"));
		// The price comes back as a Double.
		assertEquals(30.0, row.get("price"));
		// A size with no row gives an empty map.
		assertTrue(data().diaperPrice("M", "pants", "S").isEmpty());
	}
}
