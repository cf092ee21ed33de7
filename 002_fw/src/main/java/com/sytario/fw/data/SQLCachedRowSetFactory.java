package com.sytario.fw.data;

import com.sytario.fw.business.entities.User;

/**
* Factory for SQLCachedRowSet objects.
*/
public class SQLCachedRowSetFactory {

    /********
     * Factory method for getting a RowSet; retries once on failure and
     * returns null if that fails too.
     */
    public static SQLCachedRowSet getCachedRowSet() {
        SQLCachedRowSet scr = null;

        try {
            // Audit fields start empty with a fresh User, matching the no-argument constructor.
            scr = new SQLCachedRowSet("", "", "", new User());
            if (scr == null) {
                scr = new SQLCachedRowSet("", "", "", new User());
            }
        } catch (Exception e) {
            // Only one retry after an exception. If it fails too, the error is dropped and null is
            // returned, so callers must handle null.
            try {
                scr = new SQLCachedRowSet("", "", "", new User());
            } catch (Exception e1) {
            }
        }
        return scr;
    }
}
