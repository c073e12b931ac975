/*
 * lanzar is the entry point that PantallaAyudaTest and PantallaTestTest also use, so every screen
 * under test is reached through the manifest's launcher entry rather than a fixed class. arrancar
 * asserts nothing: it passes whatever the screen shows, failing only if a view is missing or of
 * another type.
 */
package com.mivozo.bcx_eva_escala_de_dolor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Arranque de la aplicacion en Robolectric, su anfitrion aqui: abre la actividad que el
 * manifiesto marca como MAIN/LAUNCHER e imprime lo que muestra su pantalla.
 * Se lanza con: mvn -q test -Dtest=Arranque (las pruebas no lo ejecutan).
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	/** Crea, inicia y reanuda la actividad que el manifiesto marca como MAIN/LAUNCHER. */
	static ActivityController<? extends Activity> lanzar() throws ClassNotFoundException {
		Context contexto = RuntimeEnvironment.getApplication();
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(contexto.getPackageName());
		// If the manifest declares no MAIN/LAUNCHER activity in this package, info is null and the
		// next line throws NullPointerException.
		ResolveInfo info = contexto.getPackageManager().resolveActivity(lanzador, 0);
		// Making the intent explicit gives the launched activity the same component a real launch
		// would carry in getIntent().
		lanzador.setClassName(contexto, info.activityInfo.name);
		// setup() runs create, start, postCreate, resume and visible in order, so the activity
		// returned is already resumed and attached to a window.
		return Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), lanzador).setup();
	}

	@Test
	public void arrancar() throws Exception {
		Activity actividad = lanzar().get();
		System.out.println("Actividad: " + actividad.getClass().getName());
		ViewGroup barra = actividad.findViewById(R.id.actionbar);
		// Child 0 is read as the title and every later child is counted as an action; a bar with a
		// title and four buttons prints 4 acciones.
		System.out.println("Barra: " + ((TextView) barra.getChildAt(0)).getText()
				+ " (" + (barra.getChildCount() - 1) + " acciones)");
		System.out.println(((TextView) actividad.findViewById(R.id.txtValor)).getText());
		System.out.println(((TextView) actividad.findViewById(R.id.txtValoracion)).getText());
		View boton = actividad.findViewById(R.id.btnIrPlanCuidados);
		System.out.println("Plan de cuidados: " + (boton.getVisibility() == View.VISIBLE ? "visible" : "oculto"));
	}
}
