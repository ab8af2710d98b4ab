/*
 * Parses a '#'-delimited file into EntailData records, each an arrow followed by fact names, and
 * answers lookups both ways: facts under an arrow, and arrows listing a fact. A missing or
 * unreadable file leaves the data empty.
 */
package renvoRo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

// This class loads the entailment relations into a vector
public class Entailment
{
    Vector data;

    public Entailment(String entailsRoute)
    {
	data = new Vector();
	readData(entailsRoute);
    }
    
    // Methods: get the facts that are entailed given a parent fact,
    // and get the rules that use a concrete fact as an antecedant
    public Vector getEntails(String arrow)
    {
	// Returns the first matching record itself, so changes by callers reach the stored data; no
	// match gives a new empty vector.
	int exit = 0;
	Vector v = new Vector();

	for(int i=0; exit==0 && i<data.size(); i++)
	{
	    EntailData aux = (EntailData) data.elementAt(i);
	    if (aux.arrow.equals(arrow))
	    {
			v = aux;
			exit = 1;
	    }
    	}
    	return v;
    }

    public Vector getEntailed(String factName)
    {
		int exit = 0;
		Vector v = new Vector();

		// Every record is scanned, and an arrow is added once per occurrence of the fact, so
		// repeats give repeated entries.
		for(int i=0; exit==0 && i<data.size(); i++)
		{
	    	EntailData aux = (EntailData) data.elementAt(i);
	    	for(int j=0; j<aux.size(); j++)
				if(((String) aux.elementAt(j)).equals(factName))
					v.addElement(aux.arrow);
		}
		return v;
    }

    private void readData(String route)
    {
		String information;

		File f = new File(route);
		if(f.exists() && f.canRead())
		try {
	    	information = readEntailmentInformation(f);
	    	createEntailmentData(information, 0);
		} catch(Exception e) {
	    	e.printStackTrace();
	    	data = new Vector();
		}
    }
    
    
    private String readEntailmentInformation(File file)
    {
		String information;
		try {
	    
	    	FileInputStream fis = new FileInputStream(file);   
	    
	    	// created the byte array to hold the file content
	    	byte[] content = new byte[(int) file.length()];  
	    
	    	// Read in the bytes
	    	fis.read(content);  
	    	// Bytes are decoded with the platform default charset.
	    	information = new String(content);
	    	fis.close();
		} catch (IOException e) {
	    	e.printStackTrace();
	    	information = "";
		}
		return information;
    }


    /**
     * Example: "#r1#a#b##r2#c#" yields r1 with [a, b] and r2 with [c]; the doubled '#' ends a fact
     * list and opens the next arrow.
     */
    private void createEntailmentData(String info, int pos)
    {
		while(pos<info.length() && info.indexOf("#", pos)!=-1)
		{
	    	int posIni = info.indexOf("#", pos) + 1;
	    	int posEnd = info.indexOf("#", posIni);
	    	String arrow = info.substring(posIni, posEnd);
	    	pos = posEnd + 1;
	    	EntailData aux = new EntailData(arrow);
	    
	    	while(pos<info.length() && info.charAt(pos)!='#')
	    	{
				posEnd = info.indexOf("#", pos);
				String fact = info.substring(pos, posEnd);
				pos = posEnd + 1;
				aux.addElement(fact);
	    	}  
	    	data.addElement(aux);
		}
    }
}
