package com.mivozo.bcx_eva_escala_de_dolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import java.io.File;

/**
 * Esta clase crea la pantalla de test, con todos los elemntos que tendra nuestra escala EVA, en este caso con
 * un unico elemento SeekBar
 *
 */
public class PantallaTest extends Activity {

	private SeekBar seekBar=null;
	private TextView txtValor;
	private TextView txtValoracion;
	private HorizontalScrollView hscroll;
	private Button btnIrA;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pantalla_test);

		com.markupartist.android.widget.ActionBar actionBar =findViewById(R.id.actionbar);
		actionBar.setTitle(getString(R.string.valoracion));

		//Se activan las diferentes opciones y acciones del actionBar
		actionBar.addAction(new ScaleLoggerAction()); //scale Log
		com.markupartist.android.widget.ActionBar.Action infoAction = 
				new com.markupartist.android.widget.ActionBar.IntentAction(this, 
						new Intent (this, PantallaAyuda.class), 
						R.drawable.ic_menu_help);//boton de ayuda mediante intencion
		actionBar.addAction(infoAction);
		com.markupartist.android.widget.ActionBar.Action creditsAction = 
				new com.markupartist.android.widget.ActionBar.IntentAction(this, 
						new Intent (this, PantallaCreditos.class), 
						R.drawable.ic_menu_credits);
		//Accion sobre el boton Creditos
		actionBar.addAction(creditsAction);

		actionBar.addAction(new RebootAction());


		txtValor= findViewById(R.id.txtValor);
		hscroll=findViewById(R.id.hscroll);
		seekBar = findViewById(R.id.volume_bar);
		txtValoracion= findViewById(R.id.txtValoracion);
		btnIrA= findViewById(R.id.btnIrPlanCuidados);


		btnIrA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(), PantallaAyudaPlanCuidados.class);
				startActivity(intent);

			}
		});



		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// The last value, as the progress divided by 10. For example, progress 73 gives 7.3.
			// It keeps its value between drags.
			float progressChanged = 0;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				progressChanged =(float)(progress/10.0);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// While the user drags, both labels show only their headings, so no old value
				// stays on screen.
				txtValor.setText(getString(R.string.valor));
				txtValoracion.setText(getString(R.string.intensidadDolor));
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// ScaleLoggerAction reads this number back from the text, starting two characters
				// after the first colon. The format must therefore stay as heading, space, number,
				// with the heading ending in a colon.
				txtValor.setText(getString(R.string.valor)+" "+progressChanged);

				// The pain bands are: 0 none, above 0 and below 2 very little, 2 to below 4 mild,
				// 4 to below 6 moderate, 6 to below 8 severe, 8 to below 10 very severe, and 10
				// maximum. A value above 10 matches no band, so the label keeps the bare heading.
				if (progressChanged==0){
					txtValoracion.setText(getString(R.string.intensidadDolor)+" "+ getString(R.string.sinDolor));
				}else if(progressChanged>0 && progressChanged< 2){
					txtValoracion.setText(getString(R.string.intensidadDolor)+" "+ getString(R.string.muyPocoDolor));
				}else if(progressChanged>= 2 && progressChanged< 4){
					txtValoracion.setText(getString(R.string.intensidadDolor)+" "+ getString(R.string.dolorLeve));
				}else if(progressChanged>= 4 && progressChanged< 6){
					txtValoracion.setText(getString(R.string.intensidadDolor)+" "+getString(R.string.dolorModerado));
				}else if(progressChanged>= 6 && progressChanged< 8){
					txtValoracion.setText(getString(R.string.intensidadDolor)+" "+getString(R.string.dolorSevero));
				}else if(progressChanged>= 8 && progressChanged< 10){
					txtValoracion.setText(getString(R.string.intensidadDolor)+" "+getString(R.string.dolorMuySevero));
				}else if(progressChanged== 10){
					txtValoracion.setText(getString(R.string.intensidadDolor)+" "+getString(R.string.dolorMaximo));
				}

				// The care plan button appears from 4 upward, which is moderate pain and worse.
				// Below 4 it is GONE, so it takes no space in the layout.
				if(progressChanged>= 4){
					btnIrA.setVisibility(View.VISIBLE);
				}else {
					btnIrA.setVisibility(View.GONE);
				}


			}
		});

		//Configuramos el OnTouchListener para que se capturen los eventos en la SeekBar 
		//y se desactiven en el resto de la Activity
		//Sin este code el usuario solo puede capturar eventos en la SeekBar si la toca justo por su centro
		seekBar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if ( event.getAction() == MotionEvent.ACTION_DOWN || 
						event.getAction() == MotionEvent.ACTION_MOVE ) {
					// This stops the HorizontalScrollView from taking the drag as a scroll, so
					// horizontal moves reach the seek bar. Returning false still lets the SeekBar
					// handle the event itself.
					hscroll.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
	}

	/***********Metodo en el que se comprueba que Mivozo_scale_logger ya ha sido instalada o no*****************/
	@Override
	public void onResume() {
		super.onResume();

		SharedPreferences prefs = getSharedPreferences("Preferencias",Context.MODE_PRIVATE);
		// This counter goes up on every onResume, so it counts resumes rather than launches.
		int i = prefs.getInt("ScaleLogger", 0);
		boolean valorar = prefs.getBoolean("valorar", false);
		AlertDialog aviso;

		// This is true on resumes 0, 40, 80 and so on. The counter starts at 0, so the first
		// resume can show both this prompt and the rating prompt.
		if (i%40==0){
			// The other app's presence is judged by its data directory. isDirectory() returns
			// false when the directory is absent or cannot be read.
			File file= new File("/data/data/com.mivozo.bcx_scale_logger");
			boolean existe =file.isDirectory();

			if (!existe){
				aviso=crearDialogoDescarga(getString(R.string.masMivozo), getString(R.string.masMivozo_exp));
				aviso.show();
			}
		}

		// The rating prompt repeats every 107 resumes until the user chooses to rate. Cancel
		// leaves "valorar" false, so the prompt comes back.
		if (i%107==0 && !valorar){
			aviso=crearDialogoValorar(getString(R.string.valorar), getString(R.string.exp5));
			aviso.show();
		}

		SharedPreferences.Editor editor = prefs.edit();
		// The counter is stored after the checks, so the checks above used the count from before
		// this resume.
		editor.putInt("ScaleLogger", i+1);
		editor.commit(); 

	}
	/***********Dialogo creado cada 40 ejecuciones para recomendar la descarga de Mivozo_scale_logger********/
	/***********Creado junto al metodo onResume tratado anteriormente**************************************/
	public AlertDialog crearDialogoDescarga(String titulo, String message){
		AlertDialog salida =new AlertDialog.Builder(this).create();
		salida.setTitle(titulo);
		salida.setMessage(message);
		salida.setButton(getString(R.string.descargar), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent= new Intent(Intent.ACTION_VIEW);
				// The market: scheme opens the store listing for that package.
				intent.setData(Uri.parse("market://details?id=com.mivozo.bcx_scale_logger"));
				startActivity(intent);

			}});
		salida.setButton2(getString(R.string.cancelar), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1) {
				//El usuario no ha querido descargar mivozo_scale_logger
			}});

		return salida;
	}

	/******Dialogo que nos lleva a play store a valorar la aplicacion***********/
	public AlertDialog crearDialogoValorar(String titulo, String message){

		AlertDialog salida =new AlertDialog.Builder(this).create();
		salida.setTitle(titulo);
		salida.setMessage(message);
		salida.setButton(getString(R.string.valorar), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1) {
				SharedPreferences prefs = getSharedPreferences("Preferencias",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=prefs.edit();
				// This is saved before the store opens, so the rating prompt stops even if the
				// user leaves the store without rating.
				editor.putBoolean("valorar", true);
				editor.commit();

				Intent intent= new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.mivozo.bcx_eva_escala_de_dolor"));
				startActivity(intent);

			}
		});
		salida.setButton2(getString(R.string.cancelar), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1) {
				//El usuario no ha querido valorar la aplicacion
			}});

		return salida;
	}

	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, PantallaTest.class);
		// If a PantallaTest is already in the task, the activities above it are closed instead of
		// a new copy being stacked on top.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	@Override
	public void onBackPressed() {
		finish();
		System.exit(1);
		super.onBackPressed();
	}


	//Implementacion del action ScaleLogger, se activa pulsando el icono del actionbar
	private class ScaleLoggerAction implements ActionBar.Action{
		@Override
		public int getDrawable() {
			return R.drawable.ic_launcher_scale_logger;
		}


		@Override
		public void performAction(View view) {
			//Al realizar la accion del actionBar, creamos una intencion especial directa a scale_logger mediante la action "ACCESO"
			try {
				// Only a missing activity for ACCESO leads to the download dialog. Text with no
				// number after the colon, as before the first drag or after a reset, sends nothing.
				Intent intent = new Intent();
				intent.setAction("com.mivozo.bcx_scale_logger.ACCESO");

				Bundle bnd=new Bundle();
				// The receiving activity gets the scale name under "escala" and the number under
				// "valor".
				bnd.putString("escala", "EVA"); //EVA es el nombre que identifica a la escala
				// The number is taken from two characters after the first colon. For example,
				// "Valor: 7.3" has its colon at index 5, so the parse starts at index 7 and reads
				// 7.3.
				double valor= Double.parseDouble(txtValor.getText().
						toString().substring(txtValor.getText().toString().indexOf(":")+2));
				bnd.putDouble("valor",valor); //seteamos el valor con el obtenido en la pagina de Test
				intent.putExtras(bnd);
				startActivity(intent);
			}catch(ActivityNotFoundException e){
				//Si no se ha podido ejecutar correctamente, es porque Mivozo_scale_logger no está instalado y se da la opción 
				//para descargarlo en el actionBar
				AlertDialog aviso=crearDialogoDescarga(getString(R.string.masMivozo), getString(R.string.masMivozo_exp));
				aviso.show();
			}catch(StringIndexOutOfBoundsException e){
				//Aun no hay valor que enviar
			}

		}
	}


	private class RebootAction implements ActionBar.Action{
		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_reboot;
		}


		@Override
		public void performAction(View view) {
			// This puts the bar back to 0 and both labels back to their bare headings, as at the
			// start of a drag.
			seekBar.setProgress(0);
			txtValor.setText(getString(R.string.valor));
			txtValoracion.setText(getString(R.string.intensidadDolor));

		}

	}

}
