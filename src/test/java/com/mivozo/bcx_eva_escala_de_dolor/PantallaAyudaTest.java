/*
 * Checks the help flow under Robolectric. desdeLaEscala reaches a screen by clicking the scale's
 * action bar and following the intent it records. textos flattens a view tree into its strings, so
 * assertions do not depend on layout structure. The tests cover the nine help-menu entries, each
 * page's text, the acknowledgements link, the credits action and PantallaAyuda's dialog factory.
 */
package com.mivozo.bcx_eva_escala_de_dolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Menu de ayuda, paginas de ayuda, enlaces, agradecimientos y creditos. */
@RunWith(RobolectricTestRunner.class)
public class PantallaAyudaTest {

	/** Pulsa la accion n de la barra de la escala y abre la pantalla que esta lanza. */
	private Activity desdeLaEscala(int n) throws Exception {
		// The cast throws ClassCastException if the launcher activity is not PantallaTest.
		PantallaTest escala = (PantallaTest) Arranque.lanzar().get();
		((ViewGroup) escala.findViewById(R.id.actionbar)).getChildAt(n).performClick();
		// getNextStartedActivity consumes the next recorded intent, or gives null if the click
		// started nothing, which makes the next line throw.
		Intent intent = shadowOf(escala).getNextStartedActivity();
		// The screen is built with the very intent the scale sent, so its extras and flags match a
		// real navigation.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Todos los textos que muestra una vista y sus hijas. */
	private static void textos(View vista, List<String> salida) {
		// TextView is tested before ViewGroup, so a Button counts as one text and is not descended
		// into, while an ImageButton adds nothing.
		if (vista instanceof TextView) {
			salida.add(((TextView) vista).getText().toString());
		} else if (vista instanceof ViewGroup) {
			// Children are visited in order, depth first, so the first entry is the first TextView
			// in the tree.
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				textos(((ViewGroup) vista).getChildAt(i), salida);
			}
		}
	}

	@Test
	public void elMenuAbreCadaTema() throws Exception {
		// Action 2 of the scale's bar opens the help menu.
		Activity ayuda = desdeLaEscala(2);
		assertTrue(ayuda instanceof PantallaAyuda);
		List<String> barra = new ArrayList<String>();
		textos(ayuda.findViewById(R.id.actionbar), barra);
		assertEquals("Ayuda", barra.get(0));

		ListView lista = ayuda.findViewById(android.R.id.list);
		// temas and pantallas are parallel: entry i must show temas[i] and start pantallas[i]; for
		// example, i = 8 shows referenciaBiblio yet opens PantallaAgradecimientos.
		int[] temas = { R.string.escala, R.string.valoracionAyuda, R.string.tomarMedida, R.string.protocolo,
				R.string.planCuidados, R.string.dolorAgudo, R.string.dolorCronico, R.string.enlacesInteres,
				R.string.referenciaBiblio };
		Class<?>[] pantallas = { PantallaAyudaDescripcion.class, PantallaAyudaValoracion.class,
				PantallaAyudaTomarMedidas.class, PantallaAyudaProtocolo.class, PantallaAyudaPlanCuidados.class,
				PantallaAyudaDolorAgudo.class, PantallaAyudaDolorCronico.class, PantallaEnlacesInteres.class,
				PantallaAgradecimientos.class };
		// Checking the count first makes an extra or missing entry fail here rather than as an
		// index error.
		assertEquals(temas.length, lista.getAdapter().getCount());
		for (int i = 0; i < temas.length; i++) {
			assertEquals(ayuda.getString(temas[i]), lista.getAdapter().getItem(i));
			// The intent is consumed on the next line, so each iteration sees only the screen its
			// own click started.
			lista.performItemClick(null, i, i);
			assertEquals(pantallas[i].getName(),
					shadowOf(ayuda).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void cadaPaginaMuestraSuTexto() {
		// Each row holds the page class, a title string and a body string; contains compares whole
		// list elements, so each string must be the full text of some TextView, not a substring.
		Object[][] paginas = {
				{ PantallaAyudaDescripcion.class, R.string.escala, R.string.escalaExp },
				{ PantallaAyudaValoracion.class, R.string.valoracionAyuda, R.string.valoracionExp },
				{ PantallaAyudaTomarMedidas.class, R.string.tomarMedida, R.string.tomarMedidaExp },
				{ PantallaAyudaProtocolo.class, R.string.protocolo, R.string.protocoloExp },
				{ PantallaAyudaPlanCuidados.class, R.string.planCuidados, R.string.PCtexto2 },
				{ PantallaAyudaDolorAgudo.class, R.string.dolorAgudo, R.string.DAtexto1 },
				{ PantallaAyudaDolorCronico.class, R.string.dolorCronico, R.string.DCtexto1 },
				{ PantallaEnlacesInteres.class, R.string.ENtitulo, R.string.ENtexto1 },
				{ PantallaAgradecimientos.class, R.string.referenciaBiblio, R.string.agradecimientosExp },
				{ PantallaCreditos.class, R.string.creditos, R.string.exp1 } };
		for (Object[] pagina : paginas) {
			// setupActivity launches without the scale's intent, so these pages are checked as
			// they render from their layouts alone.
			Activity pantalla = Robolectric.setupActivity(((Class<?>) pagina[0]).asSubclass(Activity.class));
			List<String> vistos = new ArrayList<String>();
			textos(pantalla.getWindow().getDecorView(), vistos);
			assertTrue(vistos.contains(pantalla.getString((Integer) pagina[1])));
			assertTrue(vistos.contains(pantalla.getString((Integer) pagina[2])));
		}
	}

	@Test
	public void elEnlaceAbreElNavegador() {
		PantallaAgradecimientos pantalla = Robolectric.setupActivity(PantallaAgradecimientos.class);
		// Only the action, the BROWSABLE category and the host are checked, not the full URL.
		pantalla.findViewById(R.id.txtEnlace).performClick();
		Intent intent = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("cuidados20.san.gva.es", intent.getData().getHost());
	}

	@Test
	public void laAccionCreditosAbreLosCreditos() throws Exception {
		assertTrue(desdeLaEscala(3) instanceof PantallaCreditos);
	}

	@Test
	public void crearDialogoDevuelveElDialogoSinMostrar() {
		PantallaAyuda ayuda = Robolectric.setupActivity(PantallaAyuda.class);
		AlertDialog dialogo = ayuda.crearDialogo("Titulo", "Mensaje");
		// show() must come before getButton, because AlertDialog creates its buttons only when the
		// dialog is created and getButton returns null before that.
		assertFalse(dialogo.isShowing());
		dialogo.show();
		assertEquals("Titulo", shadowOf(dialogo).getTitle().toString());
		assertEquals("Mensaje", shadowOf(dialogo).getMessage().toString());
		assertEquals("Aceptar", dialogo.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
