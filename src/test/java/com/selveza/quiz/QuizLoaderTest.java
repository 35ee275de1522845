/*
 * Checks QuizLoader on two quiz assets under test/. A random selection gives three distinct
 * questions, and a second draw shares none with the first. An ordered file asking for zero
 * questions yields all four in file order. The ordered case also checks the parsed properties:
 * page, question and answer backgrounds, both fonts, the correct and incorrect messages and the
 * result title.
 */
package com.selveza.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selveza.c.model.Background.BackgroundType;
import com.selveza.c.model.Question;
import com.selveza.c.model.QuizProperties;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizLoaderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void randomSelectionIsDistinctAndAvoidsTheLastOne() {
		QuizLoader loader = new QuizLoader("test/quiz_aleatorio", context);
		Set<String> first = texts(loader.selectQuestions());
		Set<String> second = texts(loader.selectQuestions());
		assertEquals(3, first.size());
		assertEquals(3, second.size());
		// Keeping only texts found in both draws must leave nothing, so the asset needs at least
		// six distinct questions.
		second.retainAll(first);
		assertTrue(second.isEmpty());
		assertEquals(-1, loader.getAdSetting());
	}

	@Test
	public void orderedSelectionWithZeroTakesAllInFileOrderAndReadsTheProperties() {
		QuizLoader loader = new QuizLoader("test/quiz_ordenado", context);
		List<String> selected = new ArrayList<String>();
		for (Question question : loader.selectQuestions())
			selected.add(question.getQuestion());
		assertEquals(List.of("Q1", "Q2", "Q3", "Q4"), selected);
		// Both the count and the property give 4, the full total taken in place of zero.
		assertEquals(4, loader.countQuestions());
		assertEquals(4, loader.getAdSetting());

		QuizProperties properties = loader.getProperties();
		assertEquals(4, properties.getNumQuestions());
		// The page background is a plain colour, the question one an image with rounded corners,
		// and the answer one the Transparente type.
		assertEquals(BackgroundType.Color, properties.getBackground().getType());
		assertEquals("#FFFFFF", properties.getBackground().getValue());
		assertEquals(BackgroundType.Image, properties.getQuestionBackground().getType());
		assertTrue(properties.getQuestionBackground().isRounded());
		assertEquals(BackgroundType.Transparente, properties.getAnswerBackground().getType());
		assertEquals("DejaVuSans.ttf", properties.getQuestionFont().getFamily());
		assertEquals(22, properties.getQuestionFont().getSize());
		assertTrue(properties.getQuestionFont().isBold());
		assertEquals("#333333", properties.getAnswerFont().getColor());
		assertEquals(14, properties.getAnswerFont().getSize());
		assertEquals("Correcto", properties.getCorrectMessage().getTitle());
		assertEquals("Continuar", properties.getCorrectMessage().getButtonText());
		assertEquals("Incorrecto", properties.getIncorrectMessage().getTitle());
		assertEquals("Seguir", properties.getIncorrectMessage().getButtonText());
		assertEquals("Aciertos", properties.getResultTitle());
	}

	private static Set<String> texts(List<Question> questions) {
		Set<String> texts = new HashSet<String>();
		for (Question question : questions)
			texts.add(question.getQuestion());
		return texts;
	}
}
