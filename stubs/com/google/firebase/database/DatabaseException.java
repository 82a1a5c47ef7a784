package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseException: a misuse of the database or a value it cannot
 * hold or convert.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
