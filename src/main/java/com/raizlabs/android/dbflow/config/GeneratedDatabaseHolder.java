package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

import se.galvitro.app.android.business.premium.database.VFQDB_Database;

/**
 * The app's databases, which FlowManager.init loads by this name (DBFlow's annotation processor
 * writes this class from the app's database and table definitions).
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        putTypeConverter(Date.class, new DateConverter());
        new VFQDB_Database(this);
    }
}
