/*
 * File helpers built on CoreUtility: writing text or bytes to files, reading a text file or its
 * bytes, locating the working and temp directories, and adjusting file names and extensions. The
 * methods keep no state of their own, so each call stands alone.
 */
package selverio.utilities.impl.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.exceptions.ExceptionFileManipulation;
import selverio.tools.StringUtil;
import selverio.utilities.CoreUtility;

import org.apache.commons.io.IOUtils;

public class UtilityFile extends CoreUtility {

	/**
	 * Delegates to the String overload and discards the File it returns.
	 */
	public void writeStringInFile(String dirOutLoteNFeEnviados,StringBuffer st) throws ExceptionFileManipulation {
			writeStringInFile(dirOutLoteNFeEnviados,st.toString());
	}
	
	/**
	 * Creates a missing parent directory (one level only) and the file, then overwrites its
	 * contents. Any exception is wrapped in ExceptionFileManipulation, and the finally block
	 * closes the writer even when a failure happens before the explicit close.
	 */
	public File writeStringInFile(String dirOutLoteNFeEnviados,String st) throws ExceptionFileManipulation {
		PrintWriter pt = null;
		try {
			File f = new File(dirOutLoteNFeEnviados);
			if (!f.getParentFile().exists()) {
				f.getParentFile().mkdir();
			}
			if (!f.exists()){
				f.createNewFile();
			}
			pt = new PrintWriter(f);
			pt.write(st);
			pt.flush();
			pt.close();
			return f;
		} catch (Exception ex) {
			throw new ExceptionFileManipulation("Erro ao gravar arquivos",ex);
		}finally {
			if (pt != null) 
				pt.close();
		}
		
	}
	
	
	/**
	 * Every line is re-added with a trailing newline, so a non-empty result always ends with "\n",
	 * even when the file did not. A read failure becomes an unchecked RuntimeException.
	 */
	public String getConteudoArquivo(String path) {
		String result = "";
		try {
			BufferedReader in = new BufferedReader(new FileReader(path));
			String str;
			while ((str = in.readLine()) != null) {
				result += str + "\n";
			}
			in.close();
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("Erro ao ler o arquivo.");
		}
	}
	
	public String getUserDir(){
		return System.getProperty("user.dir");
	}
	
	
	public File getUserDirFile(){
		return new File(getUserDir());
	}
	
	public String getTMPDir(){
		return System.getProperty("java.io.tmpdir");
	}
	
	public File getFileTMPDir(){
		return new File(System.getProperty("java.io.tmpdir"));
	}
	
	
	/**
	 * Only builds a path in the temp directory and creates nothing on disk. The extension is
	 * appended as given, so "rel" with ".pdf" gives rel.pdf, and the dot must be part of extensao.
	 */
	public File crateTempFile(String nomeArquivo,String extensao){
		String dir = System.getProperty("java.io.tmpdir");
		File f = new File(dir+File.separator+nomeArquivo+extensao);
		return f;
	}
	
	public byte[] getBytesFromFile(File temp) throws IOException{
	    	// The stream is closed after reading.
	    	FileInputStream finp = new FileInputStream(temp);
	    	try {
	    		return IOUtils.toByteArray(finp);
	    	} finally {
	    		finp.close();
	    	}
	}
	
	/**
	 * Replaces the file's whole contents with the given bytes.
	 */
	public void writeBytesOnFile(File temp,byte[] arquivoKeystore) throws FileNotFoundException, IOException{
		FileOutputStream fout = new FileOutputStream(temp);
		fout.write(arquivoKeystore);
		fout.flush();
		fout.close();		
	}
	
	
	/**
	 * The name is first passed through StringUtil.refina, and a dot plus ext is added only when
	 * the refined name does not already end with ext. For example, "nota" with "xml" gives
	 * "nota.xml", while "nota.xml" is returned unchanged.
	 */
	public String getFileName(String nomeArquivo,String ext){
		nomeArquivo = StringUtil.refina(nomeArquivo);
		if (nomeArquivo.endsWith(ext))
			return nomeArquivo;
		return nomeArquivo+"."+ext;
	}
	
	/**
	 * Applies the same rule to a File: a name already ending with ext returns the same object,
	 * otherwise a new File in the same directory with ".ext" added. Nothing is renamed on disk.
	 */
	public File getFileName(File arquivo,String ext){
		String nomeArquivo = arquivo.getName();
		if (nomeArquivo.endsWith(ext))
			return arquivo;
		return new File(arquivo.getParentFile().getAbsolutePath()+File.separator+nomeArquivo+"."+ext);
	}
	
	/**
	 * With keepExtension, the text from the last dot of the current name is kept, so renaming
	 * "a.txt" to "b" gives "b.txt". A name whose only dot is at position 0 keeps nothing. If
	 * renameTo fails, the original File is returned, so getting ger back means the rename did not
	 * happen.
	 */
	public File renameFileName(File ger,String nomeArquivo,boolean keepExtension){
		String aux = nomeArquivo;
		if (keepExtension){
			int index = ger.getName().lastIndexOf(".");
			if (index>0){
				aux = nomeArquivo+ger.getName().substring(index);
			}
		}
		File out = new File(ger.getParentFile().getAbsolutePath()+File.separator+aux);
        boolean res = ger.renameTo(out);
        if (res){
        	return out;
        }
        
        return ger;
        
	}
	
	
}
