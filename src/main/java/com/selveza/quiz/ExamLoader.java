package com.selveza.quiz;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import com.selveza.model.exam.ExamProperties;
import com.selveza.model.exam.ExamQuestion;
import com.selveza.model.exam.ExamResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//Carga los datos de las preguntas para el test
public class ExamLoader {
	
	//No se repiten las preguntas
	static private ArrayList<ExamQuestion> preguntasContestadas = new ArrayList<ExamQuestion>();
	private final Context context;
	private JSONObject preguntasJson;
	
	/**
	 * If parsing throws, preguntasJson is left null.
	 */
	public ExamLoader(String fileName, Context activityContext) {
		this.context = activityContext;
		String json = readAsset(fileName);
		JSONTokener jsonParser= new JSONTokener(json);
		try {
			preguntasJson = new JSONObject(jsonParser);						
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
	}	

	//Lee json del asset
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
	}//fin reader	

	//Obtiene el numero de preguntas totales
	public int countQuestions() {
		// Falls back to 1 when the "preguntas" array is missing.
		int resultado = 1;
		
		try {
			JSONArray listaJson = preguntasJson.getJSONArray("preguntas");
			resultado = listaJson.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		return resultado;
	}

	//Selecciona las preguntas para el test
	public ArrayList<ExamQuestion> selectQuestions() {
		ArrayList<ExamQuestion> listaTodasPreguntas= new ArrayList<ExamQuestion>();
		ArrayList<ExamQuestion> listaPreguntas = null;
		
		try {
			JSONArray listaJson = preguntasJson.getJSONArray("preguntas");
			for (int i = 0; i < listaJson.length(); i++) {							
				JSONObject pregunta= listaJson.getJSONObject(i);
				listaTodasPreguntas.add(new ExamQuestion(pregunta));				
			}//fin for	
			
			int numPreguntas = getProperties().getNumQuestions();
			// A random draw stops when the pool left after removing the seen questions is empty, so
			// fewer than numPreguntas can come back.
			Random rand = new Random();
			//Se borran las preguntas ya respondidas si aun quedan otras diferentes	 
			if(getProperties().isRandom()){
				listaPreguntas = new ArrayList<ExamQuestion>();
				Log.e("", ""+preguntasContestadas.size());
				// Seen questions are removed, matched with equals(), only if enough others remain:
				// with 30 questions, 10 seen and 15 wanted, 30 - 10 = 20 >= 15, so they are
				// dropped. Otherwise repeats are allowed.
				if(preguntasContestadas.size() > 0 && (listaTodasPreguntas.size() - preguntasContestadas.size()  >= numPreguntas) ){
					for(int i=0;i<preguntasContestadas.size();i++){
						Log.e("aaaaaa", "aaa"+ preguntasContestadas.size());
						listaTodasPreguntas.remove(preguntasContestadas.get(i));}
					}
				//Para cada pregunta nueva añadida se obtiene una aleatoria
				for(int i=0; i<numPreguntas && !listaTodasPreguntas.isEmpty(); i++){
					//Se escoge un numero aleatorio entre 0 y el numero de preguntas
	
					int n_random = rand.nextInt(listaTodasPreguntas.size());					
					
					listaPreguntas.add(listaTodasPreguntas.get(n_random));
					
					//Se borra la pregunta seleccionada para evitar que se repita
					listaTodasPreguntas.remove(n_random);					
				}

				// This replaces the list rather than adding to it, so only the previous test's
				// questions are avoided.
				preguntasContestadas = new ArrayList<ExamQuestion>(listaPreguntas);
			}
			else {
				listaPreguntas = new ArrayList<ExamQuestion>();
				// The loop also stops at the end of the list, so fewer than numPreguntas can come
				// back when the file runs out.
				for(int j = 0; j < numPreguntas && j < listaTodasPreguntas.size(); j++){		 
					// Raising numPreguntas lets the loop reach one more question for each one
					// skipped. With 10 wanted and question 3 skipped, j runs to 10, and 10 are
					// returned if the file has at least 11.
					if((listaTodasPreguntas.get(j).getAnswer1().trim().isEmpty() || listaTodasPreguntas.get(j).getAnswer2().trim().isEmpty() || listaTodasPreguntas.get(j).getAnswer3().trim().isEmpty() || listaTodasPreguntas.get(j).getAnswer4().trim().isEmpty())){ //si algun campo de la pregunta esta vacio la ignoramos y cojemos la siguiente...
						if(listaTodasPreguntas.get(j).getImageName().isEmpty()){numPreguntas++;} //descartamos pregunta porque: no hay imagen ni hay opciones de respuesta, y se toma una mas
						else{listaPreguntas.add(listaTodasPreguntas.get(j));}//si no hay opciones de respuesta pero si imagen!					
					}
					else{//se añaden todos los datos correctamente
						listaPreguntas.add(listaTodasPreguntas.get(j));
					}					
				}//fin for
			}//fin else
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listaPreguntas;
	}

	//Devuelve las propiedades del test
	public ExamProperties getProperties()
	{	
		ExamProperties propiedades = null;
		
		try {
			JSONObject obj= preguntasJson.getJSONObject("propiedades");
			propiedades = new ExamProperties(obj);
			
			// A value of 0 or less means the test uses every question.
			if(propiedades.getNumQuestions() <= 0){
				propiedades.setNumQuestions(countQuestions());						 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return propiedades;
	}	

	public ArrayList<ExamResult> getResults(){
		
		// Empty when "resultados" is missing. If an item fails to parse, the results read before
		// it are kept.
		ArrayList<ExamResult> resultados = new ArrayList<ExamResult>();
		
		try {
			JSONArray listaJson = preguntasJson.getJSONArray("resultados");
			for (int i = 0; i < listaJson.length(); i++) {							
				JSONObject item= listaJson.getJSONObject(i);
				resultados.add(new ExamResult(item));				
			}//fin for
		} catch (JSONException e) {
			e.printStackTrace();
		}			
		
		return resultados;
	}
	
	//Obtiene configuracion de ads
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
}//fin ExamLoader
