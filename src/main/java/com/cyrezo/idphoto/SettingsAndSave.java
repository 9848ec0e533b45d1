/*
 * Lays out repeated copies of a cropped ID photo on one page, either a PDF page or a JPEG sheet,
 * then saves it, records it as a project and opens a viewer for it. The filename field and the
 * spinners fill shared fields: the format, the page or sheet size, the margin constants, the copy
 * count and MAX_COPIAS. The done button reads those fields. setDocumento loads the photo size for
 * the document type from the database and must run before any layout. CreatePDF, and CrearJPEG
 * through DrawImagenes, use the same row-filling placement. Only after a file is written is it
 * stored through DBHelper and opened in PDFViewer or JPEGViewer.
 */
package com.cyrezo.idphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.MediaColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrezo.objects.DocSize;
import com.cyrezo.objects.Project;
import com.cyrezo.tools.AnalyticsGoogle;
import com.cyrezo.tools.DBHelper;
import com.cyrezo.tools.Dialog;
import com.cyrezo.tools.PicturesSDTools;
import com.flurry.android.FlurryAgent;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;

public class SettingsAndSave extends Activity {

	AlertDialog.Builder alert;
	/**
	 * Constantes y variables para todos los tipos de unidades (pdf,jpeg,etc.)
	 */
	private int formato = 0, tipoDocumento;
	/**
	 * formato starts at 0 and matches neither code until the format spinner reports a selection;
	 * while it is 0, the done button writes nothing after the name check.
	 */
	private int formatopdf = 1, formatojpeg = 2;
	/**
	 * imageCropped is the raw intent extra and the key used to find the saved project again;
	 * Foto_uri is the file path PicturesSDTools derives from it and the one actually decoded.
	 */
	private String medidaSeleccionada, tipoPDF, Foto_uri, imageCropped;
	/**
	 * Comes from the copies spinner as position + 1. Only the PDF path reads it; the JPEG sheet
	 * uses MAX_COPIAS instead.
	 */
	private int Numcopias = 1;
	/**
	 * Constantes y variables para los tipos de pdf
	 */
	private Rectangle dimensiones_pdf = null;
	/**
	 * Photo height and width from setDocumento: PDF units in PDF mode, pixels in JPEG mode.
	 */
	private float altura = 0;
	public float anchura = 0;
	/**
	 * MAX_COPIAS is set by setNumCopias for JPEG sheets. constante is the space kept above the
	 * first row, and constanchura is the width taken off the page before photos are fitted across
	 * it.
	 */
	public int MAX_COPIAS, anchura_JPEG, altura_JPEG, constante,
			constanchura;
	/**
	 * Initial settings for the filename
	 */
	private String filename = null;
	/**
	 * Request code matched in onActivityResult.
	 */
	private static final int SELECT_PICTURE = 1;
	private String selectedImagePath;
	public static final int RIGHT = 2;
	private DBHelper myDataBase;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**
		 * Settings Common for the Activity
		 */
		setContentView(R.layout.activity_save);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		AnalyticsGoogle analytics_event = new AnalyticsGoogle(this);
		analytics_event.sendScreenName("Settings and Save Screen");// Envio de
																	// evento
																	// analytics.
		/**
		 * Apertura de la base de datos
		 */
		myDataBase = new DBHelper(this);
		// The starting intent must carry the Foto_uri, tipoDocumento and medidaSeleccionada
		// extras, or getExtras() returns null here.
		imageCropped = getIntent().getExtras().getString("Foto_uri");
		Foto_uri = PicturesSDTools.getCroppedPath(imageCropped);
		tipoDocumento = getIntent().getExtras().getInt("tipoDocumento");
		medidaSeleccionada = getIntent().getExtras().getString(
				"medidaSeleccionada");
		/**
		 * Cambiar tipografía de los textviews
		 */

		Typeface font_roboto = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");

		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(font_roboto);
		/**
		 * Final Settings Necesarias para el funcionamiento
		 */
		final EditText edittext = (EditText) findViewById(R.id.editText1);
		// Declared final because the anonymous listeners below read and change them.
		final Spinner spinnercopias = (Spinner) findViewById(R.id.Spinner01);
		final Spinner spinnerformato = (Spinner) findViewById(R.id.spinner1);
		final Spinner spinnerdimensiones = (Spinner) findViewById(R.id.Spinner02);
		final Typeface font_awesome = Typeface.createFromAsset(getAssets(),
				"fontawesome-webfont.ttf");

		Button hecho = (Button) findViewById(R.id.buttonyes);
		hecho.setTypeface(font_awesome);

		final Resources res = SettingsAndSave.this.getResources();

		ArrayAdapter<CharSequence> spinnercopias_adapter = ArrayAdapter
				.createFromResource(this, R.array.copias,
						android.R.layout.simple_spinner_item);// Adaptador de
																// copias y
																// formato
		ArrayAdapter<CharSequence> spinnerformato_adapter = ArrayAdapter
				.createFromResource(this, R.array.formato,
						android.R.layout.simple_spinner_item);
		// The two dimension adapters share one spinner; the format listener swaps in the PDF or
		// JPEG list.
		final ArrayAdapter spinnerdimadapter1 = ArrayAdapter.createFromResource(
				this, R.array.dimensionesPDF,
				android.R.layout.simple_spinner_item);// Adaptador de
														// dimensiones formato
														// PDF
		final ArrayAdapter spinnerdimadapter2 = ArrayAdapter.createFromResource(
				this, R.array.dimensionesJPEG,
				android.R.layout.simple_spinner_item);// Adaptador de
														// dimensiones formato
														// JPEG

		/**
		 * Settings for the listeners of the filename field and the spinners
		 */
		edittext.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Tracked on every edit, because filename is the base name of the output file and
				// of the project record.
				filename = edittext.getEditableText().toString();
			}

			public void beforeTextChanged(CharSequence str, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence str, int start,
					int before, int count) {
			}
		});

		spinnercopias_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnerformato_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnercopias.setAdapter(spinnercopias_adapter);
		spinnercopias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// Position 0 means one copy.
				Numcopias = position + 1;
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		spinnerformato.setAdapter(spinnerformato_adapter);
		spinnerformato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// Position 0 is PDF and 1 is JPEG. The copies spinner is disabled for JPEG because
				// the sheet count comes from MAX_COPIAS.
				if (position == 0) {
					spinnerdimadapter1
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnerdimensiones.setAdapter(spinnerdimadapter1);
					spinnercopias.setEnabled(true);
					formato = formatopdf;
				} else if (position == 1) {
					spinnerdimadapter2
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnerdimensiones.setAdapter(spinnerdimadapter2);
					spinnercopias.setEnabled(false);
					formato = formatojpeg;
				}

			};

			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		spinnerdimensiones
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View selectedItemView, int position, long id) {
						// Each PDF position picks an iText page size, the label stored with the
						// project and its margin constants; any other position falls back to the
						// A4 values.
						if (formato == formatopdf) {
							switch (position) {
							case 0:
								dimensiones_pdf = PageSize.LEGAL;
								tipoPDF = "LEGAL";
								constante = 200;
								constanchura = 170;
								break;
							case 1:
								dimensiones_pdf = PageSize.A3;
								tipoPDF = "A3";
								constante = 400;
								constanchura = 400;
								break;
							case 2:
								dimensiones_pdf = PageSize.A4;
								tipoPDF = "A4";
								constante = 40;
								constanchura = 170;
								break;
							case 3:
								dimensiones_pdf = PageSize.A5;
								tipoPDF = "A5";
								constante = 10;
								constanchura = 100;
								break;
							case 4:
								dimensiones_pdf = PageSize.B5;
								tipoPDF = "B5";
								constante = 40;
								constanchura = 270;
								break;

							case 5:
								dimensiones_pdf = PageSize.B4;
								tipoPDF = "B4";
								constante = 350;
								constanchura = 270;
								break;

							default:
								dimensiones_pdf = PageSize.A4;
								tipoPDF = "A4";
								constante = 40;
								constanchura = 170;
								break;
							}
						} else if (formato == formatojpeg) {
							// Each JPEG position sets the output sheet size in pixels, its margins
							// and a per-document copy limit. This switch has no default, so other
							// positions keep the earlier values.
							switch (position) {
							case 0:
								anchura_JPEG = 1535;
								altura_JPEG = 1181;
								constante = 230;
								constanchura = 550;
								// The five counts are indexed by tipoDocumento, so type 1 gets 15
								// copies on this sheet and type 2 gets 6.
								setNumCopias(15, 6, 2, 2, 2);
								break;
							case 1:
								anchura_JPEG = 1772;
								altura_JPEG = 1181;
								constante = 230;
								constanchura = 550;
								setNumCopias(10, 6, 2, 2, 2);
								break;
							case 2:
								anchura_JPEG = 2008;// tamaño de salida en píxeles
								altura_JPEG = 1299;
								constante = 240;
								constanchura = 550;
								setNumCopias(10, 6, 4, 4, 4);
								break;
							case 3:
								anchura_JPEG = 2126;
								altura_JPEG = 1535;
								constante = 240;
								constanchura = 550;
								setNumCopias(10, 6, 6, 6, 6);
								break;
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		/**
		 * Final Settings for the listener
		 */

		hecho.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Names of zero or one character are refused with a dialog, and no file is
				// written.
				if (edittext.getEditableText().length() <= 1) {
					alert = new AlertDialog.Builder(SettingsAndSave.this);
					alert.setTitle(res.getString(R.string.mensajeError1));
					alert.setNeutralButton(res.getString(R.string.cerrar),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							});
					alert.show();
				} else {
					if (formato == formatopdf) {
						CreatePDF();

					} else if (formato == formatojpeg) {
						CrearJPEG();
					}
				}
			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	/**
	 * Settings for the Action Bar
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up button just closes the screen.
			finish();
			return false;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful SELECT_PICTURE result is handled; its content Uri is turned into a
		// file path.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_PICTURE) {
				Uri selectedImageUri = data.getData();

				selectedImagePath = getPath(selectedImageUri);
			}
		}

	}

	/**
	 * Queries the MediaStore DATA column for the Uri and returns the value from the first row.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaColumns.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaColumns.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	public void CrearJPEG() {

		// Turning off scaling and dithering and asking for ARGB_8888 decodes the photo at the
		// pixel size of the file.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		final Resources res = SettingsAndSave.this.getResources();

		// Must come before the casts below, since altura and anchura hold the JPEG photo size only
		// after this call.
		setDocumento();// Obtenemos las dimensiones del documento

		Bitmap Foto_sola = BitmapFactory.decodeFile(Foto_uri, options);
		options.inJustDecodeBounds = true;

		// Float sizes are truncated to whole pixels, so 413.7 becomes 413.
		int alt = (int) altura;
		int anc = (int) anchura;
		FileOutputStream out;
		try {
			Bitmap bitmap_imagen = Bitmap.createScaledBitmap(Foto_sola,
					anc, alt, false);
			Bitmap Fotos = DrawImagenes(bitmap_imagen, altura, anchura,
					anchura_JPEG, altura_JPEG, constante, constanchura);
			// The scaled and source bitmaps are freed once the sheet is composed, so only the
			// sheet stays in memory while it is compressed.
			bitmap_imagen.recycle();
			Foto_sola.recycle();
			System.gc();
			out = new FileOutputStream(PicturesSDTools.createFinishedMediaFile(filename + ".jpeg"));
			// Written as JPEG at quality 50.
			Fotos.compress(Bitmap.CompressFormat.JPEG, 50, out);
			Fotos.recycle();
			out.flush();
			out.close();
		} catch (IOException e) {
			// Show alert; nothing is stored or shown for a sheet that was not written.
			alert = new AlertDialog.Builder(SettingsAndSave.this);
			alert.setTitle(res.getString(R.string.errorjpg));
			alert.setNeutralButton(res.getString(R.string.cerrar),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
			alert.show();
			e.printStackTrace();
			return;
		}
		//Insert the project into the SQLite Database
		myDataBase.insertProject(filename, "JPEG",
				medidaSeleccionada, imageCropped,
				filename + ".jpeg");

		// The project is found again by imageCropped to get its stored path and id for the viewer.
		// CLEAR_TOP removes activities above an existing JPEGViewer.
		Intent intent = new Intent(this, JPEGViewer.class);
		Project project = myDataBase.getProjectbyImageCropped(imageCropped);
		intent.putExtra("filenamePath",
				PicturesSDTools.createFinishedMediaFile(project.getPath())
						.getPath());
		intent.putExtra("filename",
				project.getPath());
		intent.putExtra("fastview", true);
		intent.putExtra("idProject", myDataBase
				.getProjectbyImageCropped(imageCropped).get_id());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private Bitmap DrawImagenes(Bitmap bmp1, float altura, float anchura,
			int anchura_JPEG, int altura_JPEG, float constante,
			float constanchura) {
		// The parameters shadow the fields of the same names, so this call updates only the
		// fields; the layout below uses the values the caller passed.
		setDocumento();

		float a = 40;
		// Example with anchura 300 on the first sheet: anchoPagina = 1535 - 550 = 985, numero =
		// 3.28, modulo = 85 and separacion ≈ 25.9. Four photos fit in a row, at x = 40, 365.9,
		// 691.8 and 1017.7.
		float anchoPagina = anchura_JPEG - constanchura;
		float numero = anchoPagina / anchura;
		float modulo = anchoPagina % anchura;
		float separacion = modulo / numero;
		// The first row's top is the sheet height minus constante and the photo width, not its
		// height.
		float b = altura_JPEG - (constante+ anchura);
		int contador = 1;
		Bitmap bmOverlay = Bitmap.createBitmap(anchura_JPEG, altura_JPEG,
				Bitmap.Config.ARGB_8888);
		Log.i("INFO",
				"anchobitmap:" + bmp1.getWidth() + " altobitmap:"
						+ bmp1.getHeight());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawColor(Color.WHITE);

		// A row ends after the photo drawn once contador exceeds numero. The next row goes one
		// photo height plus separacion higher, since canvas y grows downward. Drawing stops at
		// MAX_COPIAS, or as soon as another row would reach within constante of the top.
		for (int i1 = 0; i1 < MAX_COPIAS; i1++) {
			canvas.drawBitmap(bmp1, a, b, null);
			if (contador > numero) {
				a = 40;
				contador = 1;
				if ((b - ( altura+constante)) <= 0)
					return bmOverlay;
				else
					b = b - (separacion + altura);

			} else {
				a = a + separacion + anchura;
				contador = contador + 1;
			}
		}
		return bmOverlay;

	}

	public void CreatePDF() {
		float a = 40;
		FileOutputStream out = null;
		try {
			// The page size must be set before open() for it to apply to the first page.
			Document document = new Document();
			out = new FileOutputStream(PicturesSDTools.createFinishedMediaFile(filename + ".pdf"));
			PdfWriter.getInstance(document, out);
			document.setPageSize(dimensiones_pdf);
			document.open();
			Image image1 = Image.getInstance(Foto_uri);
			// Runs after formato is PDF, so the PDF photo sizes are loaded.
			setDocumento();
			float anchoPagina = dimensiones_pdf.getWidth() - constanchura;
			float numero = anchoPagina / anchura;
			float modulo = anchoPagina % anchura;
			float separacion = modulo / numero;
			// PDF y grows upward, so the first row sits constante plus one photo height below the
			// top, and each later row moves down.
			float b = dimensiones_pdf.getHeight() - (constante + altura);
			int contador = 1;

			for (int i = 0; i < Numcopias; i++) {
				// The same Image object is resized, repositioned and added once per copy.
				image1.scaleAbsolute(anchura, altura);// Definimos las medidas
														// de la imagen en el
														// pdf
				image1.setAbsolutePosition(a, b);// Colocamos la imagen

				document.add(image1);
				if (contador > numero) {
					a = 40;
					contador = 1;
					// When another row would reach within constante of the bottom, b goes back to
					// the first row's height and a is set to separacion.
					if ((b - (constante + altura)) <= 0) {
						a = separacion;
						b = dimensiones_pdf.getHeight() - (constante + altura);
					} else
						b = b - (altura + separacion);
				} else {
					a = a + separacion + anchura;
					contador = contador + 1;
				}
			}

			document.close();
		} catch (Exception e) {
			e.printStackTrace();
			// The document was not closed, so the stream it writes to is closed here. Nothing is
			// stored or shown for a PDF that was not written.
			try {
				if (out != null)
					out.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Dialog error = new Dialog(SettingsAndSave.this);
			error.setDialogNeutralOption(getString(R.string.errorpdf), getString(R.string.cerrar));
			error.show();
			return;
		}
		// The size is stored with the page label in front, for example "A4 " followed by
		// medidaSeleccionada.
		myDataBase.insertProject(filename, "PDF",
				tipoPDF + " " + medidaSeleccionada, imageCropped,
				filename + ".pdf");

		Intent intent = new Intent(this, PDFViewer.class);
		Project project = myDataBase.getProjectbyImageCropped(imageCropped);
		intent.putExtra("filenamePath",
				PicturesSDTools.createFinishedMediaFile(project.getPath())
						.getPath());
		intent.putExtra("filename",
				project.getPath());
		intent.putExtra("fastview", true);
		intent.putExtra("idProject", myDataBase
				.getProjectbyImageCropped(imageCropped).get_id());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void setDocumento() {

		/* Obtenemos la informacion necesaria para crear el documento */
		DocSize type_settings = myDataBase.getDocumentTypeById(tipoDocumento);
		// Any formato other than PDF, including the initial 0, loads the JPEG sizes.
		if (formato == formatopdf) {
			altura = type_settings.getAltura_pdf();
			anchura = type_settings.getAnchura_pdf();
		} else {
			altura = type_settings.getAltura_jpeg();
			anchura = type_settings.getAnchura_jpeg();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The analytics session is opened here and ended in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		// Finishing on stop means that opening the viewer ends this screen, so Back does not
		// return to it.
		finish();
	}

	/**
	 * Picks the count for tipoDocumento 1 to 5. Any other type leaves MAX_COPIAS unchanged, and at
	 * its initial 0 no copy is drawn.
	 */
	public void setNumCopias(int num1, int num2, int num3, int num4, int num5) {
		if (tipoDocumento == 1) {
			MAX_COPIAS = num1;
		} else if (tipoDocumento == 2) {
			MAX_COPIAS = num2;
		} else if (tipoDocumento == 3) {
			MAX_COPIAS = num3;
		} else if (tipoDocumento == 4) {
			MAX_COPIAS = num4;
		} else if (tipoDocumento == 5) {
			MAX_COPIAS = num5;
		}

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Only the default view state is saved; none of this activity's settings fields are put in
		// the bundle.
		super.onSaveInstanceState(savedInstanceState);

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}
}
