package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError: why a listener was cancelled. The in-memory database
 * cancels none.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
