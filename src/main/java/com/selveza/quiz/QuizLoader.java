package com.selveza.quiz;

import android.content.Context;

import com.selveza.c.model.Question;
import com.selveza.c.model.QuizProperties;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//Clase que carga los datos de las preguntas para los tests (leer json)
public class QuizLoader {
	
	/**
	 * Static, so it outlives any one loader for the life of the process. It holds only the
	 * questions from the last random selection.
	 */
	static private ArrayList<Question> preguntasContestadas = new ArrayList<Question>();	
	private final Context context;
	private JSONObject preguntasJson;
	
	/**
	 * If parsing throws, preguntasJson is left null.
	 */
	public QuizLoader(String fileName, Context activityContext) {
		this.context = activityContext;
		String json = readAsset(fileName);
		JSONTokener jsonParser= new JSONTokener(json);
		try {
			preguntasJson = new JSONObject(jsonParser);						
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
	}	


	//Lee el json del assets
	public String readAsset(String fileName) {
		String json = null;
		
		try (InputStream is = context.getAssets().open(fileName)) {
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			json = new String(buffer, "UTF-8");



		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		
		return json;
	}//fin readAsset	
	
	//Selecciona preguntas
	public ArrayList<Question> selectQuestions() {
		
		ArrayList<Question> listaTodasPreguntas= new ArrayList<Question>();
		ArrayList<Question> listaPreguntas = null;
		
		try {
			JSONArray listaJson = preguntasJson.getJSONArray("preguntas");
			for (int i = 0; i < listaJson.length(); i++) {							
				JSONObject pregunta= listaJson.getJSONObject(i);
				listaTodasPreguntas.add(new Question(pregunta));
			}//fin for	
			
			int numPreguntas = getProperties().getNumQuestions();
			// A random draw stops when the pool is empty, so fewer than numPreguntas can come back.
			Random rand = new Random();
			
			if (getProperties().isRandom()){
				//Si el test es aleatorio				
				listaPreguntas = new ArrayList<Question>(); 
				//Se borran las preguntas ya respondidas si aun quedan otras diferentes	 
				if(preguntasContestadas.size() > 0 && (listaTodasPreguntas.size() - preguntasContestadas.size()  >= numPreguntas) ){
					// Removal matches questions with equals(). It only happens when enough unseen
					// questions remain: with 20 questions, 5 seen and 10 wanted, 20 - 5 = 15 >=
					// 10, so the 5 are dropped.
					for(int i=0;i<preguntasContestadas.size();i++)
						listaTodasPreguntas.remove(preguntasContestadas.get(i));
				}
				//Para cada pregunta nueva añadida se obtiene una aleatoria
				for(int i=0; i<numPreguntas && !listaTodasPreguntas.isEmpty(); i++){
					//Se escoge un numero aleatorio entre 0 y el numero de preguntas
					int n_random = rand.nextInt(listaTodasPreguntas.size());
					listaPreguntas.add(listaTodasPreguntas.get(n_random));
					//Se borra la pregunta seleccionada para evitar que se repita
					listaTodasPreguntas.remove(n_random);
				}//fin for		
				// This replaces the list rather than adding to it, so the next random test avoids
				// only this test's questions.
				preguntasContestadas = new ArrayList<Question>(listaPreguntas);
			}
			else { 
			//Si no es aleatorio se devuelven las primeras preguntas en orden								
				listaPreguntas = new ArrayList<Question>();
				// Takes the first numPreguntas questions in file order, or all of them if the file
				// has fewer.
				for (int j = 0; j < numPreguntas && j < listaTodasPreguntas.size(); j++){
					listaPreguntas.add(listaTodasPreguntas.get(j));
				}
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
	     	//Devuelve las preguntas seleccionadas
		return listaPreguntas;
	}

	//Devuelve el numero de preguntas
	public int countQuestions() {
		// Falls back to 1 when the "preguntas" array is missing.
		int numQuestions = 1;
		
		try {
			JSONArray listaJson = preguntasJson.getJSONArray("preguntas");
			numQuestions = listaJson.length();
		} catch (JSONException e) {			
			e.printStackTrace();
		}		
		return numQuestions;
	}

	//Devuelve las propiedades del test
	public QuizProperties getProperties()
	{	
		QuizProperties propiedades = null;
		
		try {
			JSONObject obj= preguntasJson.getJSONObject("propiedades");
			propiedades = new QuizProperties(obj);
			//Si el test tiene el numero de preguntas por defecto se le pone el valor de todas las preguntas
			if(propiedades.getNumQuestions() <= 0){
				// A value of 0 or less means the test uses every question. Each call builds a new
				// QuizProperties from the json.
				propiedades.setNumQuestions(countQuestions());						 
			}
		} catch (JSONException e) {
				e.printStackTrace();
		}	
		return propiedades;
	}	
	
	//Devuelve la configuracion de ads que viene en el json
	public int getAdSetting(){
		// Stays -1 when "publicidad" is absent or is not a number.
		int show = -1;
		try {
			show = preguntasJson.getInt("publicidad");
				 
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return show;
	}


}//fin QuizLoader
