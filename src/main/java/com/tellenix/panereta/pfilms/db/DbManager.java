package com.tellenix.panereta.pfilms.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DbManager
{
    /**
     * Static, so every DbManager shares the last connection opened; call open() before the insert,
     * query and delete methods.
     */
    public static SQLiteDatabase db;//Nou variable de SQLiteDatabase
    public static final String TABLA_FAVORITOS = "favoritos";//Identificacio de columnes
    public static final String ROWID_FAV = "_id";
    public static final String NOM_FAV = "nom_fav";
    public static final String FRASE_FAV = "frase_fav";
    public static final String SECCIO_FAV = "seccio_fav";
    public static final String SO_FAV = "so_fav";
    private DbHelper helper;// Nou variable de DB Helper

    /**
     * Column order here is id, name, phrase, sound, section; the queries below name their columns,
     * so this order does not matter to them.
     */
    public static final String CREAR_TABLA_FAVORITOS = "CREATE TABLE " + TABLA_FAVORITOS + " (" +
            ROWID_FAV + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            NOM_FAV + " TEXT, " +// Guardara el nom del favorit
            FRASE_FAV + " TEXT, " +// Guardara la frase
            SO_FAV + " TEXT, " +// Guardara el so de la frase
            SECCIO_FAV + " TEXT)";// Guardara la seccio de la frase
    // finaliza la sentencia SQL

    public DbManager(Context context)//Constructor de DBManager/Crea a DBManager
    {
        helper = new DbHelper(context);
    }

    public void open()//Obrir bd
    {
        Log.i("panereta", "DB abierta");
        db = helper.getWritableDatabase();
    }

    public void close()//Tancar bd
    {
        Log.i("panereta", "DB cerrada");
        helper.close();
    }


    public long insertarFavorito(String nom, String frase, String seccio, String so)//Inserta un favorit a la bd
    {
        ContentValues valores = new ContentValues();//Agafa nous Valors
        valores.put(NOM_FAV, nom);//Posa els valors en els camps corresponents
        valores.put(FRASE_FAV, frase);//Posa els valors en els camps corresponents
        valores.put(SECCIO_FAV, seccio);//Posa els valors en els camps corresponents
        valores.put(SO_FAV, so);//Posa els valors en els camps corresponents
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(TABLA_FAVORITOS, null, valores);//insereix els Valors a la taula corresponent
    }

    public Cursor mostrarFavoritos()//Agafa tots els camps dels favorits guardats
    {
        return db.query(TABLA_FAVORITOS, new String[] {ROWID_FAV, NOM_FAV, FRASE_FAV, SECCIO_FAV, SO_FAV},
                null, null, null, null, null);//torna el cursor(array) de la taula tenint en compte els camps que necessitem
    }

    public void borrarFavoritoFrase(String frase)//Borra un favorit corresponent a la seva frase
    {
        Log.i("panereta", "Favorito borrat: " + frase);//Envia un missatge a logcat

        // Removes every row whose phrase matches exactly, not just one.
        db.delete(TABLA_FAVORITOS, FRASE_FAV+"=?", new String[] {frase});//Borra la linea que conte aquesta frase
    }

    public void borrarFavoritos()//Borra tots els favorits
    {
        Log.i("panereta", "Adios! Favoritos borrats");
        // A null where clause deletes all rows.
        db.delete(TABLA_FAVORITOS, null, null);//Suprimeix totes les linies de la taula
    }

    public Cursor sonidoFavoritos(Long elegirId)//Agafa la id i el so de tots els favorits
    {
        return db.query(TABLA_FAVORITOS, new String[] {ROWID_FAV, SO_FAV},
                null, null, null, null, null);
    }

    public int contFavoritos()//Conta les linies de favorits
    {
        // Opens the database itself, so this works without a prior open().
        db = helper.getWritableDatabase();
        // Creamos el cursor
        Cursor c=db.rawQuery("SELECT " +
                ROWID_FAV + " " + //Cada fila conté una id
                "FROM " + TABLA_FAVORITOS + " ", null);// conta les fileres es a dir, els favorits


        int total = c.getCount();//Nombre actual de les fileres (favorits)
        c.close();
        return total;
    }

    public String Existe(String frase) {

        String existe = "";
        // Opens the database itself; when several rows hold the phrase the last one read is
        // returned, and "" means none was found or the query threw.
        open();
        try{
        Cursor cursor = db.query(TABLA_FAVORITOS, null,  "frase_fav=?", new String[]{String.valueOf(frase)}, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                existe = cursor.getString(cursor.getColumnIndex("frase_fav"));
            }
            while (cursor.moveToNext());

        }
        if (cursor != null) cursor.close();
        }catch (Exception ex){ex.printStackTrace();}


        return existe;
    }

    public Cursor buscarFrase(String frase) { //Busca una frase a la base de dades    >>>Torna el cursor amb els camps corresponents

        String datos[] = {ROWID_FAV, NOM_FAV, FRASE_FAV, SECCIO_FAV, SO_FAV};

        // Matches against the name column, not the phrase column.
        String nombres = NOM_FAV+"=?";
        String parametros[] = {frase};

        Cursor c = db.query(TABLA_FAVORITOS, datos, nombres, parametros, null, null, null, null);

        return c;
    }

}
