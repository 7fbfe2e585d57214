/*
 * Checks DbManager on a database filled with three favourites before each test: exact-phrase
 * lookup and deletion, search by character name, and clearing the table.
 */
package com.tellenix.panereta.pfilms;

import android.database.Cursor;

import com.tellenix.panereta.pfilms.db.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    private DbManager db;

    @Before
    public void preparar() {
        db = new DbManager(RuntimeEnvironment.getApplication());
        db.open();
        db.insertarFavorito("Bernat", "Aixo es s'anell", "Panereta", "scdp_aixoesanell");
        db.insertarFavorito("Tomeu", "Comprate una Moto", "Panereta", "scdp_compratemoto");
        db.insertarFavorito("Bernat", "Jo tenia una campera", "2 Caires", "caires_campera");
    }

    @Test
    public void existeIBorrarUnaFrase() {
        // Existe returns the phrase on an exact match and an empty string otherwise; a prefix such
        // as "Comprate una" does not match.
        assertEquals("Comprate una Moto", db.Existe("Comprate una Moto"));
        assertEquals("", db.Existe("Comprate una"));
        db.borrarFavoritoFrase("Comprate una Moto");
        assertEquals("", db.Existe("Comprate una Moto"));
        assertEquals(2, db.contFavoritos());
    }

    @Test
    public void cercaPerPersonatgeIBorrarTots() {
        Cursor bernat = db.buscarFrase("Bernat");
        // The search matches the name given first to insertarFavorito, so "Bernat" finds two rows
        // while a phrase's text finds none.
        assertEquals(2, bernat.getCount());
        bernat.moveToFirst();
        // The first row is the earlier insert, so its SO_FAV is scdp_aixoesanell.
        assertEquals("scdp_aixoesanell", bernat.getString(bernat.getColumnIndex(DbManager.SO_FAV)));
        assertEquals(0, db.buscarFrase("Aixo es s'anell").getCount());
        assertEquals(3, db.contFavoritos());
        db.borrarFavoritos();
        assertEquals(0, db.contFavoritos());
    }
}
