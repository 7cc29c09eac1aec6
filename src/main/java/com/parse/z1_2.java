/*
 * Continuation with three shapes of captured data, each fixed by its constructor. Variant 0 takes
 * a database, table, where clause and two string arrays. Variant 1 takes a database, table,
 * content values, where clause and one string array. Variant 2 takes two users, two strings and a
 * map. Fields b, e and f are typed Object and cast back in then, so each branch reads them as the
 * types its constructor stored.
 */
package com.parse;

import android.content.ContentValues;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.Map;

public final class z1_2 implements Continuation {

    public final int a;

    public final Object b;
    public final Object e;
    public final String c;
    public final Object f;
    public final String d;

    public z1_2(ParseSQLiteDatabase database, String table, String[] whereArgs,
                String whereClause, String[] columns) {
        this.a = 0;
        this.b = database;
        this.c = table;
        // For variant 0, e holds the where-argument array and f the column array. Variant 1 keeps
        // the where arguments in e but puts the content values in f.
        this.e = whereArgs;
        this.d = whereClause;
        this.f = columns;
    }

    public z1_2(ParseSQLiteDatabase database, String table, ContentValues contentValues,
                String whereClause, String[] whereArgs) {
        this.a = 1;
        this.b = database;
        this.c = table;
        this.f = contentValues;
        this.d = whereClause;
        this.e = whereArgs;
    }

    public z1_2(ParseUser user, ParseUser otherUser, String firstValue, String secondValue, Map map) {
        this.a = 2;
        this.b = user;
        this.e = otherUser;
        this.c = firstValue;
        this.d = secondValue;
        this.f = map;
    }

    @Override
    public Object then(Task task) {
        switch (a) {
            case 0:
                // Arguments go in the order database, table, e, d, f, so e must be the
                // where-argument array and f the column array set by the first constructor.
                return ParseSQLiteDatabase.y(
                        (ParseSQLiteDatabase) b,
                        c,
                        (String[]) e,
                        d,
                        (String[]) f,
                        task);
            case 1:
                return ParseSQLiteDatabase.f(
                        (ParseSQLiteDatabase) b,
                        c,
                        (ContentValues) f,
                        d,
                        (String[]) e,
                        task);
            default:
                // Only the third constructor sets a to any value other than 0 or 1, so this branch
                // always sees two users and a map.
                return ParseUser.G0(
                        (ParseUser) b,
                        (ParseUser) e,
                        c,
                        d,
                        (Map) f,
                        task);
        }
    }
}
