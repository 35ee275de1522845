/*
 * Checks ExamLoader on three exam assets under test/. A random exam draws four distinct questions,
 * and a second draw shares none with the first. An ordered exam skips a question that has an empty
 * answer and no image. An exam asking for zero questions selects them all. The tests also check
 * the ad setting and results each loader reads.
 */
package com.selveza.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selveza.model.exam.ExamQuestion;
import com.selveza.model.exam.ExamResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExamLoaderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void randomTestDrawsDistinctQuestionsAndAvoidsThePreviousTest() {
		ExamLoader loader = new ExamLoader("test/examen_aleatorio", context);
		Set<String> first = texts(loader.selectQuestions());
		Set<String> second = texts(loader.selectQuestions());
		assertEquals(4, first.size());
		assertEquals(4, second.size());
		// Keeping only texts found in both draws must leave nothing, so the asset needs at least
		// eight distinct questions.
		second.retainAll(first);
		assertTrue(second.isEmpty());
		assertEquals(3, loader.getAdSetting());
	}

	@Test
	public void orderedTestSkipsAQuestionWithAnEmptyAnswerAndNoImage() {
		ExamLoader loader = new ExamLoader("test/examen_ordenado", context);
		List<String> selected = new ArrayList<String>();
		for (ExamQuestion question : loader.selectQuestions())
			selected.add(question.getQuestionText());
		// P2 is left out, being the question with an empty answer and no image.
		assertEquals(List.of("P1", "P3", "P4"), selected);
		assertEquals(-1, loader.getAdSetting());
		assertTrue(loader.getResults().isEmpty());
	}

	@Test
	public void zeroQuestionsMeansAllAndResultsAreRead() {
		ExamLoader loader = new ExamLoader("test/examen_todas", context);
		// The loader reports and selects 3, the total, in place of the zero the asset asks for.
		assertEquals(3, loader.getProperties().getNumQuestions());
		assertEquals(3, loader.selectQuestions().size());
		List<ExamResult> results = loader.getResults();
		assertEquals(2, results.size());
		assertEquals("Alto", results.get(1).getText());
		assertEquals(2, results.get(1).getScore());
		// Results keep file order, with each field read from its own key.
		assertEquals("resultado1", results.get(0).getImageName());
		assertEquals("fin.wav", results.get(1).getSoundName());
	}

	private static Set<String> texts(List<ExamQuestion> questions) {
		Set<String> texts = new HashSet<String>();
		for (ExamQuestion question : questions)
			texts.add(question.getQuestionText());
		return texts;
	}
}
