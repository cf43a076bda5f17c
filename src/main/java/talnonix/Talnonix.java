/*
 * Counts how often each lemma appears in Brazilian Portuguese text and writes the counts to a text
 * file. main takes an input path, an output path and an optional depth. The File overloads of
 * analyze read the text, joining file contents when the input is a directory. analyze(String) runs
 * the CoGrOO pipeline built once in the constructor and tallies lemmas, and print writes one
 * padded line per lemma.
 */
package talnonix;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.cogroo.analyzer.Analyzer;
import org.cogroo.analyzer.ComponentFactory;
import org.cogroo.text.Document;
import org.cogroo.text.Sentence;
import org.cogroo.text.Token;
import org.cogroo.text.impl.DocumentImpl;

public class Talnonix {
	
	private Analyzer cogroo;
	
	public Talnonix() {
		ComponentFactory factory = ComponentFactory.create(new Locale("pt", "BR"));
		cogroo = factory.createPipe();
	}
	
	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.out.println("Usage: INPUT OUTPUT [DEPTH]");
			return;
		}
		Talnonix talnonix = new Talnonix();
		File input = new File(args[0]);
		// Without a depth argument, analyze(File) passes depth 0, so a directory input reads only
		// the files directly inside it.
		Hashtable<String, Integer> counts = args.length > 2 ? talnonix.analyze(input, Integer.parseInt(args[2])) : talnonix.analyze(input);
		talnonix.print(counts, new File(args[1]));
	}
	
	/**
	 * Recurses while maxInnerDepth is nonzero, decrementing per level; for example, depth 1 reads
	 * dir's files and those of its direct subdirectories, while a negative depth never reaches
	 * zero and so sets no limit.
	 */
	public String getStringFromDir(File dir, int maxInnerDepth) throws IOException {
		String toReturn = "";
		
		for (File f : dir.listFiles()) {
			if (f.isDirectory() && maxInnerDepth != 0) {
				System.out.println("Tá entrando com: " + (maxInnerDepth - 1));
				toReturn  = toReturn.concat(getStringFromDir(f, maxInnerDepth - 1));
			}
			else if (f.isFile()) {
				FileInputStream fileInputStream = new FileInputStream(f);
				// The trailing space keeps the last word of one file from merging with the first
				// word of the next.
				toReturn  = toReturn.concat(IOUtils.toString(fileInputStream).concat(" "));
				fileInputStream.close();
			}
			
		}
		
		return toReturn;
	}
	
	public Hashtable<String, Integer> analyze(String toAnalize) {
		Hashtable<String, Integer> toReturn = new Hashtable<String, Integer>();
		
		Document document = new DocumentImpl();
    document.setText(toAnalize);
    
    // analyze the document all in once
    cogroo.analyze(document);
    
    // count the lemmas of every token that is not a preposition, article or adverb
    for (Sentence sentence : document.getSentences()) {
    	for (Token token : sentence.getTokens()) {
    		if (!token.getPOSTag().equals("prp") &&
    		    !token.getPOSTag().equals("art") &&
    		    !token.getPOSTag().equals("adv")
           ) {
    			
    			// A token may carry several lemmas, and each is counted on its own; lemmas shorter
    			// than two characters are ignored.
    			for (String lemma : token.getLemmas()) {
    				if (lemma.length() >= 2) {
    					if (!toReturn.containsKey(lemma)) {
        					toReturn.put(lemma, 1);
        				}
        				else {
        					toReturn.put(lemma, toReturn.get(lemma) + 1);
        				}
    				}
    			}
    		
    		}
    	}
    }
    
    
		return toReturn;
	}
	
	public Hashtable<String, Integer> analyze(File toAnalize, int maxInnerDepth) throws IOException {
		String content = ""; 
		
		if (toAnalize.isDirectory()) {
			content = getStringFromDir(toAnalize, maxInnerDepth);
			System.out.println("directory: " + content);
		}
		else {
			FileInputStream fileInputStream = new FileInputStream(toAnalize);
			content = IOUtils.toString(fileInputStream);
			fileInputStream.close();
		}
		 
		return analyze(content);
	}
	
	public Hashtable<String, Integer> analyze(File toAnalize) throws IOException {
		return analyze(toAnalize, 0);
		
	}
	
	public void print(Hashtable<String, Integer> toPrint, File output) throws IOException {
		if (!output.exists()) {
		   output.createNewFile();
		} 
		StringBuilder stringBuilder =  new  StringBuilder();
		
		for (Map.Entry<String, Integer> e : toPrint.entrySet()) {
			// Pads the lemma to 26 characters and the count to 6; Hashtable iteration order is
			// unspecified, so the lines are not sorted.
			stringBuilder.append(String.format("%-26s  %-6s\n", e.getKey(), e.getValue()));
		}
		
		// FileWriter replaces any existing content of output.
		FileWriter fw = new FileWriter(output);
		BufferedWriter bw = new BufferedWriter(fw);
		bw.write(stringBuilder.toString());
		bw.close();
	}
	
}
