/*
 * Reads semicolon-delimited CSV files into rows of header-ordered values, and appends rows to CSV
 * files with a chosen delimiter. IO failures are wrapped in ExceptionFileManipulation. readCSV and
 * writeCSV share no state and can be called independently.
 */
package selverio.utilities.impl.csvfile;

import com.csvreader.CsvReader;
import com.csvreader.CsvWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionFileManipulation;

public class UtilCSVFile {

	/**
	 * The first record is taken as the header. Each later record becomes an Object array whose
	 * slot i holds the column named by header i, so a file with only a header yields an empty
	 * list.
	 */
	public List<Object[]> readCSV(File csv) throws ExceptionFileManipulation {
		try {
			List toRet = new ArrayList();
			CsvReader products = new CsvReader(csv.getAbsolutePath(), ';');
			products.readHeaders();
			String readers[] = products.getHeaders();
			while (products.readRecord()) {
				Object to[] = new Object[readers.length];
				for (int i = 0; i < readers.length; i++) {
					to[i] = products.get(readers[i]);
				}
				toRet.add(to);
			}
			products.close();
			return toRet;
		} catch (FileNotFoundException e) {
			throw new ExceptionFileManipulation("Arquivo inexistente.", e);
		} catch (IOException e) {
			throw new ExceptionFileManipulation("Erro de leitura.", e);
		}
	}
	
	public void writeCSV(File out,Object header[],List<Object[]> dados,char delimitator) throws ExceptionFileManipulation{
	 // Existence is checked before the writer is opened, because opening in append mode creates
	 // the file and would hide that it was new.
	 boolean alreadyExists = new File(out.toString()).exists();
	 
	 try{
		 // Append mode means repeated calls add rows after the existing content, while the header
		 // is written only when the file did not exist beforehand.
		 CsvWriter csvOutput = new CsvWriter(new FileWriter(out, true), delimitator);
	      //if the file didn't already exist then we need to write out the header line
	      if (!alreadyExists)
	      {
	      	for (int i = 0; i < header.length; i++) {
	      		csvOutput.write(header[i].toString());
				}
	      	csvOutput.endRecord();
	      }
		 for (Object[] ob : dados) {
			 for (int i = 0; i < ob.length; i++) {
				// Every value is written through toString, so each cell in every row must be
				// non-null.
				csvOutput.write(ob[i].toString());
			 }
			 csvOutput.endRecord();
		}
		csvOutput.close();
		}catch (IOException e) {
			throw new ExceptionFileManipulation("Erro de gracacao.",e);
		}
	}
}
