package com.tellenix.panereta.pfilms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper{

    public static final String DB_NAME = "bd_panereta.db";//El nom de la base de dades PANERETA = bd_panereta.db
    public static final int DB_VERSION = 1;//Versió actual de la base de dades PANERETA

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, so a schema change needs a higher
     * DB_VERSION to take effect.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        //Construim les noves taules dins de la base de dades DB_NAME
        sqLiteDatabase.execSQL(DbManager.CREAR_TABLA_FAVORITOS);//Creem la taula de favorits
        Log.i("panereta", "Las tablas se han creado");//missatge que enviarà a logcat
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) //Actualitza la base de Panereta
    {
        // Raising DB_VERSION wipes every saved favourite, because the table is dropped before it
        // is rebuilt.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DbManager.TABLA_FAVORITOS);//Elimina la taula especificada de la base de dades
        onCreate(sqLiteDatabase);//I crea la bd de nou
    }

}
