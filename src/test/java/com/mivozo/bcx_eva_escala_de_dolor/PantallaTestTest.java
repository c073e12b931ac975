/*
 * Drives the EVA scale screen as a user would. abrir launches it through Arranque.lanzar and keeps
 * the controller so tests can pause and resume the same instance. arrastrar sends real touch
 * events to move the SeekBar, accion presses a bar action, and pulsar presses a dialog button and
 * drains the main looper. The tests cover the initial state, the value and band for each slider
 * position, the care-plan button, reset, sending the value to the scale logger, and the resume
 * counter kept in shared preferences.
 */
package com.mivozo.bcx_eva_escala_de_dolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Pantalla de la escala EVA, abierta como la abre el lanzador. */
@RunWith(RobolectricTestRunner.class)
public class PantallaTestTest {

	private ActivityController<? extends Activity> controlador;
	private PantallaTest pantalla;

	private void abrir() throws Exception {
		controlador = Arranque.lanzar();
		pantalla = (PantallaTest) controlador.get();
		// Runs whatever setup posted to the main looper before any assertion reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String texto(int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	/** Pulsa la accion numero n (desde 1) de la barra. */
	private void accion(int n) {
		((ViewGroup) pantalla.findViewById(R.id.actionbar)).getChildAt(n).performClick();
	}

	/** Arrastra con el dedo la barra hasta progreso y la suelta, a traves de la pantalla. */
	private void arrastrar(int progreso) {
		SeekBar barra = pantalla.findViewById(R.id.volume_bar);
		int[] origen = new int[2];
		barra.getLocationInWindow(origen);
		// Progress maps only onto the inner span of the track, so the padding is left out of the
		// width.
		float ancho = barra.getWidth() - barra.getPaddingLeft() - barra.getPaddingRight();
		float inicio = origen[0] + barra.getPaddingLeft();
		float y = origen[1] + barra.getHeight() / 2f;
		// The target is linear in progress: with a 1000-pixel track and max 100, progreso 73 lands
		// 730 pixels past inicio.
		float destino = inicio + ancho * progreso / barra.getMax();
		// The press starts at the end of the track opposite the target, so every case, including 0
		// and 100, is a real move that changes progress; 50 starts at the right end.
		float desde = progreso > 50 ? inicio + 1 : inicio + ancho - 1;
		long t = SystemClock.uptimeMillis();
		// Events go through the activity, so the window routes them to the SeekBar by position as
		// a real touch would; ACTION_UP ends the drag with the thumb at destino.
		pantalla.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, desde, y, 0));
		pantalla.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, destino, y, 0));
		pantalla.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, destino, y, 0));
	}

	/** Pulsa un boton de un dialogo; su respuesta llega por la cola principal. */
	private void pulsar(AlertDialog dialogo, int boton) {
		dialogo.getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences preferencias() {
		return pantalla.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
	}

	@Test
	public void elLanzadorAbreLaEscala() throws Exception {
		abrir();
		ViewGroup barraAcciones = pantalla.findViewById(R.id.actionbar);
		assertEquals("Valoración del dolor", ((TextView) barraAcciones.getChildAt(0)).getText().toString());
		assertEquals(4, barraAcciones.getChildCount() - 1);
		assertEquals(100, ((SeekBar) pantalla.findViewById(R.id.volume_bar)).getMax());
		assertEquals("Valor:", texto(R.id.txtValor));
		assertEquals("Intensidad del dolor:", texto(R.id.txtValoracion));
		assertEquals(View.GONE, pantalla.findViewById(R.id.btnIrPlanCuidados).getVisibility());
	}

	@Test
	public void soltarLaBarraDaValorYBanda() throws Exception {
		abrir();
		// Each case holds progress, expected band and care-plan button visibility; the pairs
		// 19/20, 39/40 and 99/100 fix the band edges, and the button is visible from 40 on.
		Object[][] casos = { { 0, "sin dolor", View.GONE }, { 1, "muy poco dolor", View.GONE },
				{ 19, "muy poco dolor", View.GONE }, { 20, "dolor leve", View.GONE },
				{ 39, "dolor leve", View.GONE }, { 40, "dolor moderado", View.VISIBLE },
				{ 60, "dolor severo", View.VISIBLE }, { 80, "dolor muy severo", View.VISIBLE },
				{ 99, "dolor muy severo", View.VISIBLE }, { 100, "dolor máximo", View.VISIBLE } };
		for (Object[] caso : casos) {
			int progreso = (Integer) caso[0];
			arrastrar(progreso);
			// The value is progress divided by 10, printed as a float: 73 gives Valor: 7.3, 0
			// gives Valor: 0.0 and 100 gives Valor: 10.0.
			assertEquals("Valor: " + (float) (progreso / 10.0), texto(R.id.txtValor));
			assertEquals("Intensidad del dolor: " + caso[1], texto(R.id.txtValoracion));
			assertEquals(caso[2], pantalla.findViewById(R.id.btnIrPlanCuidados).getVisibility());
		}
	}

	@Test
	public void elBotonAbreElPlanDeCuidados() throws Exception {
		abrir();
		// 50 falls in the moderate band, where the button is visible and so can be clicked.
		arrastrar(50);
		pantalla.findViewById(R.id.btnIrPlanCuidados).performClick();
		assertEquals(PantallaAyudaPlanCuidados.class.getName(),
				shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reiniciarVuelveACero() throws Exception {
		abrir();
		arrastrar(73);
		// Action 4 resets: progress goes back to 0 and both labels return to their form without a
		// value.
		accion(4);
		assertEquals(0, ((SeekBar) pantalla.findViewById(R.id.volume_bar)).getProgress());
		assertEquals("Valor:", texto(R.id.txtValor));
		assertEquals("Intensidad del dolor:", texto(R.id.txtValoracion));
	}

	@Test
	public void scaleLoggerRecibeElValor() throws Exception {
		abrir();
		arrastrar(73);
		// Action 1 sends the value: 73 on the bar goes out as 7.3 in the valor extra; the default
		// -1 makes a missing extra fail the check.
		accion(1);
		Intent enviado = shadowOf(pantalla).getNextStartedActivity();
		assertEquals("com.mivozo.bcx_scale_logger.ACCESO", enviado.getAction());
		assertEquals("EVA", enviado.getStringExtra("escala"));
		assertEquals(7.3, enviado.getDoubleExtra("valor", -1), 1e-9);
	}

	@Test
	public void sinScaleLoggerSeOfreceLaDescarga() throws Exception {
		// With checkActivities on, Robolectric throws ActivityNotFoundException for any intent no
		// installed activity resolves, as with the scale logger's action, and that failure is what
		// brings up the download offer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		abrir();
		// The dialog left by the first resume is the reference for telling whether a later dialog
		// is new.
		AlertDialog deOnResume = ShadowAlertDialog.getLatestAlertDialog();
		// Sin valor todavia no se envia nada ni se ofrece la descarga
		accion(1);
		assertSame(deOnResume, ShadowAlertDialog.getLatestAlertDialog());
		arrastrar(73);
		accion(1);
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(deOnResume, aviso);
		assertEquals("Más aplicaciones Mivozo", shadowOf(aviso).getTitle().toString());
		// Turned off so the store intent from the positive button is recorded instead of throwing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		pulsar(aviso, AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(pantalla).getNextStartedActivity());
		pulsar(aviso, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.mivozo.bcx_scale_logger",
				shadowOf(pantalla).getNextStartedActivity().getDataString());
	}

	@Test
	public void alReanudarCuentaYAvisa() throws Exception {
		abrir();
		// Reanudacion 0: aviso de descarga y de valoracion
		assertEquals(1, preferencias().getInt("ScaleLogger", -1));
		// abrir has already done one resume, so the counter reads 1; getShownDialogs is cumulative
		// over the test, which is why later checks subtract an earlier count.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// Each case is the counter written before a pause and resume, and how many new dialogs
		// that resume must show: 40 shows one, 41 none and 107 one.
		int[][] casos = { { 40, 1 }, { 41, 0 }, { 107, 1 } };
		for (int[] caso : casos) {
			preferencias().edit().putInt("ScaleLogger", caso[0]).commit();
			int antes = ShadowDialog.getShownDialogs().size();
			// pause().resume() replays onPause and onResume on the same instance, and the stored
			// counter must rise by exactly one, for example from 40 to 41.
			controlador.pause().resume();
			assertEquals(caso[0] + 1, preferencias().getInt("ScaleLogger", -1));
			assertEquals(caso[1], ShadowDialog.getShownDialogs().size() - antes);
		}
		// En 107 se pide valorar; el boton lo guarda y abre la tienda
		AlertDialog valorar = ShadowAlertDialog.getLatestAlertDialog();
		// The last dialog shown, the one from counter 107, must be the rating request.
		assertEquals("Valorar", shadowOf(valorar).getTitle().toString());
		assertFalse(preferencias().getBoolean("valorar", false));
		pulsar(valorar, AlertDialog.BUTTON_POSITIVE);
		assertTrue(preferencias().getBoolean("valorar", false));
		assertEquals("market://details?id=com.mivozo.bcx_eva_escala_de_dolor",
				shadowOf(pantalla).getNextStartedActivity().getDataString());
		// Ya valorada, en 214 no se vuelve a pedir
		preferencias().edit().putInt("ScaleLogger", 214).commit();
		int antes = ShadowDialog.getShownDialogs().size();
		controlador.pause().resume();
		assertEquals(antes, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void createIntentVuelveALaEscala() {
		Intent intent = PantallaTest.createIntent(RuntimeEnvironment.getApplication());
		assertEquals(PantallaTest.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
