/*
 * Sustituta de la barra de acciones de la biblioteca com.markupartist.android.widget, que no se
 * sirve en ningun registro: muestra el titulo y un boton de imagen por accion, que la ejecuta al
 * pulsarlo. Solo tiene los miembros que llama la aplicacion.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

	private TextView titulo;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.rgb(30, 60, 110));
		titulo = new TextView(context);
		titulo.setTextColor(Color.WHITE);
		titulo.setTextSize(16);
		titulo.setPadding(16, 0, 0, 0);
		addView(titulo, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(CharSequence title) {
		titulo.setText(title);
	}

	public void addAction(final Action action) {
		ImageButton boton = new ImageButton(getContext());
		boton.setImageResource(action.getDrawable());
		// Fondo claro mientras se pulsa, para distinguir el estado pulsado
		StateListDrawable fondo = new StateListDrawable();
		fondo.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.rgb(90, 140, 210)));
		fondo.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
		boton.setBackground(fondo);
		boton.setPadding(6, 6, 6, 6);
		boton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				action.performAction(view);
			}
		});
		addView(boton);
	}

	public interface Action {
		int getDrawable();

		void performAction(View view);
	}

	public static class IntentAction implements Action {
		private Context contexto;
		private Intent intent;
		private int drawable;

		public IntentAction(Context context, Intent intent, int drawable) {
			this.contexto = context;
			this.intent = intent;
			this.drawable = drawable;
		}

		@Override
		public int getDrawable() {
			return drawable;
		}

		@Override
		public void performAction(View view) {
			contexto.startActivity(intent);
		}
	}
}
