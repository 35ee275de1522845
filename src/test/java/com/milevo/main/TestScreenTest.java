/*
 * Exercises the scored test screen against its ModuloTestUno asset. Each question is a ViewPager
 * page, and tapping an answer scores it and moves on. After the last question a calculate page
 * leads to a result page picked by score band. Other tests cover the arrows, blocked swiping,
 * hiding the score, retrying, question and result sounds, and when interstitials appear. Private
 * fields of the activity and its loader are read or replaced by reflection, so renaming them
 * breaks these tests.
 */
package com.milevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selveza.model.exam.ExamProperties;
import com.selveza.model.exam.ExamQuestion;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

	/**
	 * Button ids in slot order, so slot a is the button for letter "abcd".charAt(a).
	 */
	private static final int[] ANSWERS = {R.id.b_respuesta1, R.id.b_respuesta2, R.id.b_respuesta3, R.id.b_respuesta4};

	private final Modulo_test_uno_activity_0 activity = Robolectric.setupActivity(Modulo_test_uno_activity_0.class);
	private final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
	/**
	 * Parsed afresh for each test from the asset, apart from the activity's own parsed copy, so
	 * edits here reach the activity only when a test passes them in.
	 */
	private final JSONObject data;

	public TestScreenTest() throws Exception {
		InputStream in = activity.getAssets().open("modulos/ModuloTestUno");
		data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		// Every media source is reported as 1000 ms long, so a sound idled for 1100 ms reaches its
		// end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
	}

	@Test
	public void answersAddUpToTheResultOfTheirBand() throws Exception {
		JSONArray questions = data.getJSONArray("preguntas");
		// Slot tapped on question i; with five entries the asset must hold no more than five
		// questions, and the fifth tap goes back to the first button.
		int[] slots = {0, 1, 2, 3, 0};
		for (int i = 0; i < questions.length(); i++) {
			View page = questionPage(i);
			for (int a = 0; a < 4; a++)
				assertEquals(questions.getJSONObject(i).getString("abcd".substring(a, a + 1)).isEmpty() ? View.GONE : View.VISIBLE,
						page.findViewById(ANSWERS[a]).getVisibility());
			assertEquals(questions.getJSONObject(i).getString("imagenPregunta").isEmpty() ? View.GONE : View.VISIBLE,
					page.findViewById(R.id.iv_imagen_pregunta).getVisibility());
			tap(page.findViewById(ANSWERS[slots[i]]));
			// Each answer moves the pager one page on, so after the last question it stands on the
			// calculate page.
			assertEquals(i + 1, pager.getCurrentItem());
		}
		JSONObject properties = data.getJSONObject("propiedades");
		assertEquals(properties.getString("mensajeCalcular"), text(pager, R.id.mensajeCalcular));
		assertEquals(properties.getString("textoBotonResultados"), text(pager, R.id.btn_calcular));
		tap(pager.findViewById(R.id.btn_calcular));

		// 4 + 3 + 2 + 1 + 4 = 14 of 20 points: band ceil(14 * 4 / 20) = 3
		assertEquals(questions.length() + 1, pager.getCurrentItem());
		// The title ends in one space because the score number is shown in its own view.
		assertEquals(properties.getString("textoTitulo") + " ", text(pager, R.id.tv_titulo_resultado));
		assertEquals("14", text(pager, R.id.tv_titulo_resultado_num));
		assertEquals(View.VISIBLE, pager.findViewById(R.id.tv_titulo_resultado_num).getVisibility());
		// Bands count from 1, so band 3 is index 2 of "resultados" and its image is resultado3.
		assertEquals(data.getJSONArray("resultados").getJSONObject(2).getString("resultado"), text(pager, R.id.tv_resultado));
		assertEquals(R.drawable.resultado3, drawableId((ImageView) pager.findViewById(R.id.iv_imagen_resultado)));
		assertEquals(properties.getString("textoBoton"), text(pager, R.id.btn_repetir));
	}

	@Test
	public void aResultOrQuestionWithoutAnImageOrSoundKeyStillGetsItsPage() throws Exception {
		// All first answers reach result 4, left with a sound and no image key; question 4 has an
		// empty image and no sound key.
		Object loader = field("loader").get(activity);
		// The activity reads results from its loader's own parsed copy, so the result image key is
		// removed there, while question 4 is rebuilt from this test's copy and swapped into the
		// activity's list.
		Field json = loader.getClass().getDeclaredField("preguntasJson");
		json.setAccessible(true);
		((JSONObject) json.get(loader)).getJSONArray("resultados").getJSONObject(3).remove("imagenResultado");
		JSONObject question = data.getJSONArray("preguntas").getJSONObject(3);
		question.remove("sonidoPregunta");
		((List<ExamQuestion>) field("questions").get(activity)).set(3, new ExamQuestion(question));

		for (int i = 0; i < 5; i++) {
			// Index 3 is question 4; its image-and-sound row is hidden since the image is empty
			// and no sound key is left.
			if (i == 3)
				assertEquals(View.GONE, questionPage(3).findViewById(R.id.l_imagesound_pregunta).getVisibility());
			tap(questionPage(i).findViewById(R.id.b_respuesta1));
		}
		tap(pager.findViewById(R.id.btn_calcular));
		// With no image key the result image is gone, while the sound icon stays because result 4
		// still has a sound.
		assertEquals(View.GONE, pager.findViewById(R.id.iv_imagen_resultado).getVisibility());
		assertEquals(View.VISIBLE, pager.findViewById(R.id.iv_sonido_resultado).getVisibility());
	}

	@Test
	public void arrowsMovePagesLeftStopsAtTheFirstAndSwipingDoesNothing() {
		// The arrow bar is the third child of the pager's parent, with left first and right
		// second; a layout change there breaks this test.
		ViewGroup arrows = (ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(2);
		tap(arrows.getChildAt(0));
		assertEquals(0, pager.getCurrentItem());
		tap(arrows.getChildAt(1));
		assertEquals(1, pager.getCurrentItem());
		tap(arrows.getChildAt(0));
		assertEquals(0, pager.getCurrentItem());

		long now = SystemClock.uptimeMillis();
		// A leftward drag from x 400 to x 50, then idling so any settling runs, must leave the
		// pager on page 0.
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void hiddenScoreIsLeftOffTheResultPage() throws Exception {
		JSONObject properties = data.getJSONObject("propiedades").put("ocultarPuntuacion", true);
		field("theme").set(activity, new ExamProperties(properties));
		answerAllWithTheFirstAnswer();
		// Hidden means INVISIBLE, which keeps the view's space, not GONE.
		assertEquals(View.INVISIBLE, pager.findViewById(R.id.tv_titulo_resultado_num).getVisibility());
	}

	@Test
	public void retryStartsTheTestAgainAtScoreZero() throws Exception {
		answerAllWithTheFirstAnswer();
		// First answers on every question give 20 points; retry must start the same class again,
		// finish this one, and the new instance must start at score 0 on page 0.
		assertEquals(20, field("score").get(activity));
		tap(pager.findViewById(R.id.btn_repetir));
		Intent retry = shadowOf(activity).getNextStartedActivity();
		assertEquals(Modulo_test_uno_activity_0.class.getName(), retry.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		Modulo_test_uno_activity_0 again = Robolectric.buildActivity(Modulo_test_uno_activity_0.class, retry).setup().get();
		assertEquals(0, field("score").get(again));
		assertEquals(0, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void questionSoundPlaysPausesResumesAndIsReleased() throws Exception {
		ImageView icon = (ImageView) questionPage(1).findViewById(R.id.iv_sonido_pregunta);
		MediaPlayer player = playThenPause(icon, "questionPlayer");
		tap(icon);
		assertEquals(R.drawable.stop33, drawableId(icon));

		// Idling past the 1000 ms length lets the sound complete, which must release the player,
		// clear the field and reset the icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(State.END, shadowOf(player).getState());
		assertNull(field("questionPlayer").get(activity));
		assertEquals(R.drawable.play33, drawableId(icon));

		tap(icon);
		player = (MediaPlayer) field("questionPlayer").get(activity);
		// Both right(null) and back must release a question sound that is playing.
		activity.right(null);
		assertEquals(State.END, shadowOf(player).getState());

		tap(icon);
		player = (MediaPlayer) field("questionPlayer").get(activity);
		activity.onBackPressed();
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void resultSoundPlaysPausesAndIsReleasedOnRetry() throws Exception {
		answerAllWithTheFirstAnswer();
		MediaPlayer player = playThenPause((ImageView) pager.findViewById(R.id.iv_sonido_resultado), "resultPlayer");
		tap(pager.findViewById(R.id.btn_repetir));
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void interstitialsComeWhenTheLeftPageIsAMultipleOfTheAdSetting() throws Exception {
		// "publicidad" is 2 and counting starts as if leaving page 1: pages 2 and 4 show one.
		assertEquals(2, data.getInt("publicidad"));
		// Each entry is the running count of interstitial dialogs after one tap; the last one
		// follows the calculate tap.
		List<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < data.getJSONArray("preguntas").length(); i++) {
			tap(questionPage(i).findViewById(R.id.b_respuesta1));
			shown.add(interstitials());
		}
		tap(pager.findViewById(R.id.btn_calcular));
		shown.add(interstitials());
		// Leaving the third and fifth question pages each adds one, and the calculate tap adds
		// none, giving 0, 0, 1, 1, 2, 2.
		assertEquals(List.of(0, 0, 1, 1, 2, 2), shown);
	}

	// The first tap on a sound icon plays the file (stop33), the second pauses it (play33).
	private MediaPlayer playThenPause(ImageView icon, String playerField) throws Exception {
		assertEquals(R.drawable.play33, drawableId(icon));
		tap(icon);
		// The player exists only after the first tap, so it is read from the field at that point.
		MediaPlayer player = (MediaPlayer) field(playerField).get(activity);
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.stop33, drawableId(icon));
		tap(icon);
		assertEquals(State.PAUSED, shadowOf(player).getState());
		assertEquals(R.drawable.play33, drawableId(icon));
		return player;
	}

	private void answerAllWithTheFirstAnswer() throws Exception {
		for (int i = 0; i < data.getJSONArray("preguntas").length(); i++)
			tap(questionPage(i).findViewById(R.id.b_respuesta1));
		tap(pager.findViewById(R.id.btn_calcular));
	}

	/**
	 * Matches pages by question text, not position, because a ViewPager holds only some pages as
	 * children and their child order need not follow page order.
	 */
	private View questionPage(int index) throws Exception {
		String question = data.getJSONArray("preguntas").getJSONObject(index).getString("pregunta");
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView text = (TextView) pager.getChildAt(i).findViewById(R.id.tv_pregunta);
			if (text != null && text.getText().toString().equals(question))
				return pager.getChildAt(i);
		}
		throw new AssertionError("no page for " + question);
	}

	/**
	 * Counts every AlertDialog titled "Interstitial" among all dialogs shown so far in the test,
	 * so the count never drops.
	 */
	private int interstitials() {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && "Interstitial".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
				count++;
		return count;
	}

	private static void tap(View view) {
		view.performClick();
		// Idling runs work the click posted, such as page changes and dialogs, before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int drawableId(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static Field field(String name) throws Exception {
		// getDeclaredField finds only fields declared on this class itself, not inherited ones.
		Field field = Modulo_test_uno_activity_0.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
