package com.welsania.estrazioniwinforlife.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.AppTestBase;

import com.welsania.estrazioniwinforlife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaSmorfiaDettaglioActivityTest extends AppTestBase {

    @Test
    public void showsTheWordsDetailsAndUpFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaSmorfiaDettaglioActivity.class)
                .putExtra("ID_PAROLA", "1").putExtra("NOME_PAROLA", "Abbraccio").putExtra("NUMERO_PAROLA", "37");
        LaSmorfiaDettaglioActivity detail = Robolectric.buildActivity(LaSmorfiaDettaglioActivity.class, intent).setup().get();
        runTasks();
        assertEquals("Abbraccio 37", text(detail.getWindow().getDecorView(), R.id.textWord));
        ListView list = detail.resultsList;
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("ABBRACCIO DI UN ESTRANEO", text(row, R.id.smorfiaWordDetailExpression));
        assertEquals("novità in arrivo", text(row, R.id.smorfiaWordDetailDescription));
        assertEquals("72", text(row, R.id.smorfiaWordDetailNumbers));

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }
}
