/*
 * Runs a paged, swipe-free quiz whose questions, theme and result bands come from an ExamLoader
 * reading "modulos/ModuloTestUno". The QuestionPagerAdapter builds one page per question, then a
 * calculator page, then a result page; answer taps add points to the shared score and advance
 * through right(). The result page turns the accumulated score into a band and shows the matching
 * result text, image and sound. Two MediaPlayer fields, one for question sounds and one for the
 * result sound, are created lazily by click listeners. They are released on completion, when
 * leaving a question page, when retrying, or on back.
 */
package com.milevo.main;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveza.ads.AdActivity;
import com.selveza.quiz.ExamLoader;
import com.selveza.model.exam.ExamProperties;
import com.selveza.model.exam.ExamQuestion;
import com.selveza.c.model.Background;
import com.selveza.c.model.Background.BackgroundType;
import com.selveza.c.model.Font;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity that hosts the quiz pager and the banner and interstitial ads inherited from
 * AdActivity, and keeps the running score and the page counter that drives interstitials.
 */
public class Modulo_test_uno_activity_0 extends AdActivity 
{

	/**
	 * Touch is swallowed, so only left() and right() move this pager.
	 */
	private ViewPager viewPager;
	private ExamLoader loader;
	private QuestionPagerAdapter adapter;
	/**
	 * Questions chosen by the loader; the index of each equals its question page index in the
	 * pager.
	 */
	private ArrayList<ExamQuestion> questions;
	private ExamProperties theme;
	private LinearLayout bannerLayout;
	/**
	 * Null whenever no question sound is loaded; a non-null value means the next tap toggles pause
	 * and resume instead of loading a file.
	 */
	private MediaPlayer questionPlayer;
	private MediaPlayer resultPlayer;
	/**
	 * The next five view fields are reassigned every time a page is built, so they hold the views
	 * of the most recently built page, not necessarily the visible one.
	 */
	private ImageView questionImage;
	private ImageView resultImage;
	private LinearLayout questionMediaLayout;
	private LinearLayout resultMediaLayout;
	private LinearLayout questionLayout;
	private OnClickListener questionSoundListener;
	private OnClickListener resultSoundListener;
	/**
	 * Sum of points from addScore, 4 to 1 per answered question, read when the result page is
	 * built.
	 */
	private int score = 0;
	/**
	 * Starts at 1 and afterwards mirrors the pager index; right() tests it before moving to decide
	 * whether to show an interstitial.
	 */
	private int currentPage = 1;
	
	/**
	 * The pager is set up before the ads, so the loader and its ad setting exist before right()
	 * can be called; the ad ids are configured before the banner is added to its layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Muestra el layout en Pantalla Completa, sin menus de Android
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.modulo_test_uno_activity_0);
		
		setupPager();
		
		configureAds();
		loadBannerAd();
		
		bannerLayout = findViewById(R.id.banner);
		addAd(bannerLayout);
		
		loadInterstitial();
		
		loadExtras();
		
		saveLaunchActivity();
	}
	
	/**
	 * Questions and theme must be loaded before the adapter is created, because the page count and
	 * every page's styling read them.
	 */
	private void setupPager()
	{
		viewPager = findViewById(R.id.pager);
		loader = new ExamLoader("modulos/ModuloTestUno", this);
		questions = loader.selectQuestions();
		theme = loader.getProperties();
		adapter = new QuestionPagerAdapter(questions.size());
		viewPager.setAdapter(adapter);
		
		// Swiping is disabled; pages change only through the buttons
		viewPager.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Returning true consumes every touch event, so the pager never sees a drag.
				return true;
			}
		});
	}
	
	/**
	 * Steps back one page unless already on the first; no score is removed for revisited
	 * questions.
	 */
	public void left(View view)
	{
		if (viewPager.getCurrentItem() != 0)
			viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
	}
	
	/**
	 * Advances one page, stopping any question sound first so the next question page starts with a
	 * fresh player.
	 */
	public void right(View view)
	{
		if (viewPager.getCurrentItem() != adapter.getCount())
		{
			if (questionPlayer != null)
			{
				questionPlayer.stop();
				questionPlayer.release();
				questionPlayer = null;
			}
			// getAdSetting() must be non-zero, since the modulo throws ArithmeticException on
			// zero. With a setting of 3, the first three presses test 1, 1 and 2, and the fourth
			// tests 3 and shows the interstitial.
			if (currentPage % loader.getAdSetting() == 0)
				showInterstitial(this);
			viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
			currentPage = viewPager.getCurrentItem();
		}
	}
	
	public void loadBannerAd()
	{
	}
	
	public void loadInterstitial()
	{
	}
	
	/**
	 * Reads every ad id and key from string resources and hands them to AdActivity; the ids are
	 * opaque here.
	 */
	public void configureAds()
	{
		setAdConfig(getResources().getString(R.string.id_banner1), getResources().getString(R.string.id_inters1), getResources().getString(R.string.tapjoy_id1), getResources().getString(R.string.tapjoy_secretkey1), getResources().getString(R.string.startapp_developerid1), getResources().getString(R.string.startapp_appid1));
		saveAdKeys(getResources().getString(R.string.airpush_appid1), getResources().getString(R.string.airpush_key1), getResources().getString(R.string.tappx_key1), getResources().getString(R.string.mobilecore_hash1));
	}
	
	public void loadExtras()
	{
	}
	
	@Override
	public void onBackPressed()
	{
		// Closes the quiz directly instead of stepping back through the pages. A playing sound is
		// released first so that it does not outlive the activity.
		if (questionPlayer != null)
			questionPlayer.release();
		if (resultPlayer != null)
			resultPlayer.release();
		finish();
	}
	
	
	/**
	 * Adapter that maps pager positions to pages. Positions 0 to pageCount-3 are questions,
	 * pageCount-2 is the calculator page and pageCount-1 is the result page. Each page is a
	 * freshly inflated view that also serves as the page key.
	 */
	private class QuestionPagerAdapter extends PagerAdapter 
	{
		public int pageCount;
		private TextView questionText;
		private TextView answer1;
		private TextView answer2;
		private TextView answer3;
		private TextView answer4;
		private int position = 0;
		
		public QuestionPagerAdapter(int questionCount) 
		{
			// One page per question, plus the calculator page and the result page
			pageCount = questionCount+2;  
		}

		@Override
		public int getCount() 
		{
			return pageCount;
		}
		
		/**
		 * Picks the page kind from the position alone. With 5 questions, pageCount is 7, so
		 * positions 0 to 4 are questions, 5 is the calculator page and 6 is the result page.
		 */
		@Override
		public Object instantiateItem(ViewGroup collection, int position) 
		{
			if (position == pageCount-2)
				return createCalculatorPage(collection, position);
			else if (position == pageCount-1)
				return createResultPage(collection, position);
			else
				return createQuestionPage(collection, position);
		}
		
		/**
		 * Builds the result page. score is read at the moment this view is built, so the band
		 * shown depends on how many answers had been scored by then.
		 */
		private View createResultPage(ViewGroup collection, final int pageIndex)
		{
			position = pageIndex;
			View view = LayoutInflater.from(Modulo_test_uno_activity_0.this).inflate(R.layout.frag_resultado, null);

			final TextView resultText = view.findViewById(R.id.tv_resultado);
			final TextView titleText = view.findViewById(R.id.tv_titulo_resultado);
			final TextView titleNumText = view.findViewById(R.id.tv_titulo_resultado_num);
			Button retryButton = view.findViewById(R.id.btn_repetir);
			resultMediaLayout = view.findViewById(R.id.l_imagesound_resultado);
			resultImage = view.findViewById(R.id.iv_imagen_resultado);
			final ImageView resultSoundImage = view.findViewById(R.id.iv_sonido_resultado);
			
			// Toggle handler for the result sound. The file name comes from the tapped view's tag
			// and is read from assets/sounds. The icon switches between the stop33 and play33
			// drawables to show the state.
			resultSoundListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (resultPlayer == null)
					{
						resultPlayer = new MediaPlayer();
						String fileName = (String)view.getTag();
						// On completion the player is released and the field cleared, so the next
						// tap loads the file again from the start.
						resultPlayer.setOnCompletionListener(new OnCompletionListener()
						{
							@Override
							public void onCompletion(MediaPlayer mp) 
							{
								resultPlayer.stop();
								resultPlayer.release();
								resultPlayer = null;
								int rid2 = getResources().getIdentifier("play33", "drawable", getPackageName());
								resultSoundImage.setImageResource(rid2);
							}
						});
						try
						{
							AssetFileDescriptor afd = getAssets().openFd("sounds/"+fileName);
							resultPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
							afd.close();
							resultPlayer.prepare();
							resultPlayer.start();

							int rid = getResources().getIdentifier("stop33", "drawable", getPackageName());
							resultSoundImage.setImageResource(rid);
						}
						catch (IllegalArgumentException e)
						{
							e.printStackTrace();
						}
						catch (IllegalStateException e)
						{
							e.printStackTrace();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						// An existing player that is not playing is resumed; otherwise it is
						// paused and kept for a later resume.
						if (!resultPlayer.isLooping() && !resultPlayer.isPlaying())
						{
							resultPlayer.start();
							int rid = getResources().getIdentifier("stop33", "drawable", getPackageName());
							resultSoundImage.setImageResource(rid);
						}
						else
						{
							resultPlayer.pause();
							int rid = getResources().getIdentifier("play33", "drawable", getPackageName());
							resultSoundImage.setImageResource(rid);
						}
					}
				}
			};
			// The button text is set before applyButtonStyle, because underlining wraps whatever
			// text the button holds at that moment.
			applyBackground(retryButton, theme.getButtonBackground(), 2.5f);
			retryButton.setText(theme.getRepeatText());
			applyButtonStyle(retryButton, theme.getButtonTextStyle());
			retryButton.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
					// The result player is released before leaving so playback does not outlive
					// this activity.
					if (resultPlayer != null)
					{
						resultPlayer.stop();
						resultPlayer.release();
						resultPlayer = null;
					}
					// Restarts this same activity and finishes the current one, so score, page
					// counter and question selection all begin anew.
					Intent intent = new Intent(Modulo_test_uno_activity_0.this, Modulo_test_uno_activity_0.class);
					startActivity(intent);
					finish();
				} 
			});
			
			titleText.setText(theme.getResultTitle()+" ");
			// With hideScore the number view stays in the layout but is invisible, so the title
			// keeps its position.
			if (theme.isHideScore())
			{
				titleNumText.setVisibility(View.INVISIBLE);
			}
			else
			{
				titleNumText.setVisibility(View.VISIBLE);
				titleNumText.setText(""+score);
			}
			applyBackground(view, theme.getPageBackground(), 1f);
			applyBackground(resultText, theme.getResultBackground(), 1f);
			
			// Each question is worth at most 4 points, so maxScore is the top possible total.
			int maxScore = questions.size() * 4;
			float scored = maxScore/loader.getResults().size();
			resultText.setText("prueba");
			// Pick the result whose band matches the score scaled to the number of results
			for (int i = 0; i < loader.getResults().size(); i++)
			{
				// The score is scaled to the number of results and rounded up. With 10 questions
				// (maxScore 40) and 4 results, a score of 25 gives ceil(25*4/40) = ceil(2.5) = 3,
				// so the result whose getScore() is 3 is shown. The first match wins, and if no
				// result matches, the text set just above stays.
				if (Math.ceil((float)score*loader.getResults().size()/(float)maxScore) == loader.getResults().get(i).getScore())
				{
					resultText.setText(loader.getResults().get(i).getText());
					resultMediaLayout.setVisibility(View.GONE);
					// The media row is shown when either an image or a sound name is present; each
					// is then shown or hidden on its own.
					if ((loader.getResults().get(i).getImageName() != null && !loader.getResults().get(i).getImageName().isEmpty())
						|| (loader.getResults().get(i).getSoundName() != null && !loader.getResults().get(i).getSoundName().isEmpty()))
							resultMediaLayout.setVisibility(View.VISIBLE);

					resultImage.setVisibility(View.GONE);
					if (loader.getResults().get(i).getImageName() != null && !loader.getResults().get(i).getImageName().isEmpty())
					{
						int rid = getResources().getIdentifier(loader.getResults().get(i).getImageName(), "drawable", getPackageName());
						resultImage.setImageResource(rid);
						resultImage.setVisibility(View.VISIBLE);
					}

					resultSoundImage.setVisibility(View.GONE);
					if (loader.getResults().get(i).getSoundName() != null && !loader.getResults().get(i).getSoundName().isEmpty())
					{
						int rid = getResources().getIdentifier("play33", "drawable", getPackageName());
						resultSoundImage.setImageResource(rid);
						resultSoundImage.setVisibility(View.VISIBLE);
						resultSoundImage.setTag(loader.getResults().get(i).getSoundName());
						resultSoundImage.setOnClickListener(resultSoundListener);
					}
					break;
				}
			}
			// Styling runs after the chosen text is set, so an underline covers the final result
			// text.
			applyTextStyle(resultText, theme.getResultTextStyle());
			
			collection.addView(view,0);
			return view;
		}
		
		/**
		 * Builds the page between the last question and the result; its button only advances and
		 * adds no score.
		 */
		private View createCalculatorPage(ViewGroup collection, int pageIndex)
		{
			position = pageIndex;
			View view = LayoutInflater.from(Modulo_test_uno_activity_0.this).inflate(R.layout.frag_mensage_calculador, null);

			final TextView calcMessage = view.findViewById(R.id.mensajeCalcular);
			// The layout's default message stays when the theme gives none.
			if (theme.getCalcMessage() != null && !theme.getCalcMessage().isEmpty())
				calcMessage.setText(theme.getCalcMessage());
			applyTextStyle(calcMessage, theme.getCalcTextStyle());
			
			Button calc = view.findViewById(R.id.btn_calcular);
			calc.setText(theme.getCalcButtonText());
			applyBackground(calc, theme.getCalcButtonBackground(), 1f);
			applyButtonStyle(calc, theme.getCalcButtonTextStyle());
			applyBackground(view, theme.getPageBackground(), 1f);
		
			calc.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Modulo_test_uno_activity_0.this.right(view);
				}
			});
			
			collection.addView(view,0);
			return view;
		}

		/**
		 * Builds the question page for pageIndex, filling text, answers, optional image and sound,
		 * then the theme styling.
		 */
		private View createQuestionPage(ViewGroup collection, final int pageIndex)
		{	
			position = pageIndex;
			View view = LayoutInflater.from(Modulo_test_uno_activity_0.this).inflate(R.layout.frag_test, null);
			questionText = view.findViewById(R.id.tv_pregunta);
			answer1 = view.findViewById(R.id.b_respuesta1);
			answer2 = view.findViewById(R.id.b_respuesta2);
			answer3 = view.findViewById(R.id.b_respuesta3);
			answer4 = view.findViewById(R.id.b_respuesta4);
			questionMediaLayout = view.findViewById(R.id.l_imagesound_pregunta);
			questionLayout = view.findViewById(R.id.layout_pregunta);
			questionImage = view.findViewById(R.id.iv_imagen_pregunta);
			final ImageView questionSoundImage = view.findViewById(R.id.iv_sonido_pregunta);
			  
			// Same toggle logic as the result sound, but on questionPlayer; the listener is
			// rebuilt per page and captures that page's sound icon.
			questionSoundListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View view) 
				{
					if (questionPlayer == null)
					{
						questionPlayer = new MediaPlayer();
						String fileName = (String)view.getTag();
						questionPlayer.setOnCompletionListener(new OnCompletionListener()
						{
							@Override
							public void onCompletion(MediaPlayer mp)
							{
								questionPlayer.stop();
								questionPlayer.release();
								questionPlayer = null;
								int rid2 = getResources().getIdentifier("play33", "drawable", getPackageName());
								questionSoundImage.setImageResource(rid2);
							}
						});
						try
						{
							AssetFileDescriptor afd = getAssets().openFd("sounds/"+fileName);
							questionPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
							afd.close();
							questionPlayer.prepare();
							questionPlayer.start();

							int rid = getResources().getIdentifier("stop33", "drawable", getPackageName());
							questionSoundImage.setImageResource(rid);
						}
						catch (IllegalArgumentException e)
						{
							e.printStackTrace();
						}
						catch (IllegalStateException e) 
						{
							e.printStackTrace();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						if (!questionPlayer.isLooping() && !questionPlayer.isPlaying())
						{
							questionPlayer.start();
							int rid = getResources().getIdentifier("stop33", "drawable", getPackageName());
							questionSoundImage.setImageResource(rid);
						}
						else
						{
							questionPlayer.pause();
							int rid = getResources().getIdentifier("play33", "drawable", getPackageName());
							questionSoundImage.setImageResource(rid);
						}
					}
				}
			};
			     
			// One listener serves all four answers; the tapped button's text identifies the chosen
			// answer.
			OnClickListener onClickListener = new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
					// The score is added before moving on, so the points are counted even when
					// this tap reaches the calculator page.
					addScore(((TextView)view).getText().toString(), pageIndex);
					Modulo_test_uno_activity_0.this.right(view);	
				}
			};
			
			// Empty answers are hidden, so a question may show fewer than four choices; each
			// answer must be non-null, since isEmpty() is called on it.
			answer1.setVisibility(questions.get(pageIndex).getAnswer1().isEmpty() ? View.GONE : View.VISIBLE);
			answer2.setVisibility(questions.get(pageIndex).getAnswer2().isEmpty() ? View.GONE : View.VISIBLE);
			answer3.setVisibility(questions.get(pageIndex).getAnswer3().isEmpty() ? View.GONE : View.VISIBLE);
			answer4.setVisibility(questions.get(pageIndex).getAnswer4().isEmpty() ? View.GONE : View.VISIBLE);
			answer1.setOnClickListener(onClickListener);
			answer2.setOnClickListener(onClickListener);
			answer3.setOnClickListener(onClickListener);
			answer4.setOnClickListener(onClickListener);
			questionText.setText(questions.get(pageIndex).getQuestionText());
			answer1.setText(questions.get(pageIndex).getAnswer1());
			answer2.setText(questions.get(pageIndex).getAnswer2());
			answer3.setText(questions.get(pageIndex).getAnswer3());
			answer4.setText(questions.get(pageIndex).getAnswer4());

			// Question text that is null, empty or a single character hides the text view, leaving
			// only the media and answers.
			if (questions.get(pageIndex).getQuestionText() == null || questions.get(pageIndex).getQuestionText().isEmpty() || questions.get(pageIndex).getQuestionText().equals("") || questions.get(pageIndex).getQuestionText().length() <= 1)
			{
				questionText.setVisibility(View.GONE);
			}
			else
			{
				questionText.setVisibility(View.VISIBLE);
			}

			// The media row starts hidden and is shown only when an image or sound name is
			// present, as on the result page.
			questionMediaLayout.setVisibility(View.GONE);
			if ((questions.get(pageIndex).getImageName() != null && !questions.get(pageIndex).getImageName().isEmpty())
				|| (questions.get(pageIndex).getSoundName() != null && !questions.get(pageIndex).getSoundName().isEmpty()))
				questionMediaLayout.setVisibility(View.VISIBLE);

			questionImage.setVisibility(View.GONE);
			if (questions.get(pageIndex).getImageName() != null && !questions.get(pageIndex).getImageName().isEmpty())
			{
				int rid = getResources().getIdentifier(questions.get(pageIndex).getImageName(), "drawable", getPackageName());
				questionImage.setImageResource(rid);
				questionImage.setVisibility(View.VISIBLE);
			}

			questionSoundImage.setVisibility(View.GONE);
			if (questions.get(pageIndex).getSoundName() != null && !questions.get(pageIndex).getSoundName().isEmpty())
			{
				int rid = getResources().getIdentifier("play33", "drawable", getPackageName());
				questionSoundImage.setImageResource(rid);
				questionSoundImage.setVisibility(View.VISIBLE);
				questionSoundImage.setTag(questions.get(pageIndex).getSoundName());
				questionSoundImage.setOnClickListener(questionSoundListener);
			} 
			applyBackground(view, theme.getPageBackground(), 1f);
			// Styling comes after the texts are set, because applyTextStyle underlines the text
			// already present.
			styleQuestion(pageIndex, questionText, answer1, answer2, answer3, answer4, questionLayout);
			
			collection.addView(view,0);
			return view;
		}
		  
		// First answer is worth 4 points, second 3, third 2, any other 1
		private void addScore(String answer, int index)
		{
			// Matches by text, in order, so if two answers share the same text the earlier, higher
			// value is scored; text matching none of the first three earns 1.
			if (answer.equals(questions.get(index).getAnswer1()))
				score+=4;
			else if (answer.equals(questions.get(index).getAnswer2()))
				score+=3;
			else if (answer.equals(questions.get(index).getAnswer3()))
				score+=2;
			else
				score+=1;
		}
		
		/**
		 * instantiateItem returns the inflated view itself, so identity comparison is enough.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) 
		{
			return view == object;
		}
		
		/**
		 * Removes the page's view when the pager drops it; it is rebuilt through instantiateItem
		 * if needed again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) 
		{
			((ViewPager)container).removeView((View)object);
		}
		
		/**
		 * Applies question and answer colours, sizes, fonts and backgrounds from the theme; page
		 * is not used.
		 */
		private void styleQuestion(int page, TextView questionView, TextView answerText1, TextView answerText2, TextView answerText3, TextView answerText4, LinearLayout layout )
		{
			questionView.setTextColor(Color.parseColor(theme.getQuestionStyle().getColor()));
			answerText1.setTextColor(Color.parseColor(theme.getAnswerStyle().getColor()));
			answerText2.setTextColor(Color.parseColor(theme.getAnswerStyle().getColor()));
			answerText3.setTextColor(Color.parseColor(theme.getAnswerStyle().getColor()));
			answerText4.setTextColor(Color.parseColor(theme.getAnswerStyle().getColor()));
			questionView.setTextSize(theme.getQuestionStyle().getSize());
			answerText1.setTextSize(theme.getAnswerStyle().getSize());
			answerText2.setTextSize(theme.getAnswerStyle().getSize());
			answerText3.setTextSize(theme.getAnswerStyle().getSize());
			answerText4.setTextSize(theme.getAnswerStyle().getSize());
			applyTextStyle(questionView, theme.getQuestionStyle());
			applyTextStyle(answerText1, theme.getAnswerStyle());
			applyTextStyle(answerText2, theme.getAnswerStyle());
			applyTextStyle(answerText3, theme.getAnswerStyle());
			applyTextStyle(answerText4, theme.getAnswerStyle());
			
			// With an image background, the layout carries the image and the question text is made
			// transparent so the image shows behind it; a colour background is applied to both.
			if (theme.getQuestionBackground().getType() == BackgroundType.Image)
			{
				applyBackground(layout, theme.getQuestionBackground(), 1f);
				questionView.setBackgroundColor(Color.TRANSPARENT);
			}
			else
			{
				applyBackground(layout, theme.getQuestionBackground(), 1f);
				applyBackground(questionView, theme.getQuestionBackground(), 1f);
			}
			// Answers use a factor of 2.5, which only changes the corner shape when the answer
			// background is a rounded image.
			applyBackground(answerText1, theme.getAnswerBackground(), 2.5f);
			applyBackground(answerText2, theme.getAnswerBackground(), 2.5f);
			applyBackground(answerText3, theme.getAnswerBackground(), 2.5f);
			applyBackground(answerText4, theme.getAnswerBackground(), 2.5f);
		}
		
		@SuppressWarnings("deprecation")
		private void applyBackground(View view, Background background, float bright)
		{
			// Rounded backgrounds: images via roundCorners, colours via a 4 dp
			// GradientDrawable. Other backgrounds are set plainly. For Image kinds getValue() is a
			// drawable name; otherwise it is a colour string that Color.parseColor must accept.
			if (background.isRounded())
			{
				if (background.getType() == BackgroundType.Transparente)
					view.setBackgroundColor(Color.TRANSPARENT);
				else if (background.getType() == BackgroundType.Image)
					view.setBackgroundDrawable(roundCorners(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(background.getValue(), "drawable", getPackageName())), 15f, bright));
				else
				{
					int color = Color.parseColor(background.getValue());
					
					
					GradientDrawable drawable = new GradientDrawable();
					drawable.setColor(color);
					drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
					view.setBackgroundDrawable(drawable);
				}
			}
			else
			{
				if (background.getType() == BackgroundType.Transparente)
					view.setBackgroundColor(Color.TRANSPARENT);
				else if (background.getType() == BackgroundType.Image)
					view.setBackgroundResource(getResources().getIdentifier(background.getValue(), "drawable", getPackageName()));
				else
					view.setBackgroundColor(Color.parseColor(background.getValue()));
			}
		}	
		
		/**
		 * Clips a bitmap to a rounded rectangle: a filled rounded rect is drawn as a mask, then
		 * SRC_IN paints the bitmap only where the mask is. The result is a new bitmap of the same
		 * size.
		 */
		public Drawable roundCorners(Bitmap bitmap, float pixels, float bright)
		{

		    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
		    Canvas canvas = new Canvas(output);
		    final int color = 0xff151515;
		    final Paint paint = new Paint();

		    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		    final RectF rectF = new RectF(rect);
		    paint.setAlpha(50);
		    paint.setAntiAlias(true);
		    canvas.drawARGB(0, 0, 0, 0);
		    paint.setColor(color);
		    // The radius is split by bright: x = pixels/bright and y = pixels*bright. With 15 and
		    // 1 the corners are 15 by 15; with 2.5 they are 6 by 37.5.
		    canvas.drawRoundRect(rectF, pixels/bright, pixels*bright, paint);

		    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		    canvas.drawBitmap(bitmap, rect, rect, paint);

		    return new BitmapDrawable(output);
		}
		
		/**
		 * Sets font, weight, slant, underline, size and colour on a text view from a Font; the
		 * colour must be a string Color.parseColor accepts.
		 */
		private void applyTextStyle(TextView view, Font style)
		{
			// getFamily() must name a file under assets/fonts.
			Typeface type = Typeface.createFromAsset(getAssets(), "fonts/"+style.getFamily());
			view.setTypeface(type);
			
			if (style.isBold())
				view.setTypeface(type, Typeface.BOLD);
			if (style.isItalic())
				view.setTypeface(type, Typeface.ITALIC);
			// The checks run in sequence, so when both flags are set the last call wins and
			// BOLD_ITALIC is used.
			if (style.isItalic() && style.isBold())
				view.setTypeface(type, Typeface.BOLD_ITALIC);
			// The underline spans the current text only; text set later replaces it without an
			// underline.
			if (style.isUnderline())
			{
				SpannableString content = new SpannableString(view.getText().toString());
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				view.setText(content);
			}			
			view.setTextSize(style.getSize());
			view.setTextColor(Color.parseColor(style.getColor()));
		}
		
		/**
		 * Same styling as applyTextStyle but for a Button, including the rule that the text must
		 * be set first for the underline to apply.
		 */
		private void applyButtonStyle(Button button, Font style)
		{
			Typeface type = Typeface.createFromAsset(getAssets(), "fonts/"+style.getFamily());
			button.setTypeface(type);
			
			if (style.isBold())
				button.setTypeface(type, Typeface.BOLD);
			if (style.isItalic())
				button.setTypeface(type, Typeface.ITALIC);
			if (style.isItalic() && style.isBold())
				button.setTypeface(type, Typeface.BOLD_ITALIC);
			if (style.isUnderline())
			{
				SpannableString content = new SpannableString(button.getText().toString());
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				button.setText(content);
			}			
			button.setTextSize(style.getSize());
			button.setTextColor(Color.parseColor(style.getColor()));
		}	
	}
	
	
}
