/*
 * Collects characters written while a stack trace is printed into a buffer and, on each flush,
 * sends the buffered text as one log line through Debug.print. Lines that begin with "at" are
 * indented.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * StackTraceWriter is a helper class for printing Java stack traces to the logs.
 */

class StackTraceWriter extends Writer 
{
	private StringBuffer	buffer = null;

	public void write(char[] cbuf, int off, int len) throws IOException
	{
		if(buffer == null)
			buffer = new StringBuffer();
		
		buffer.append( cbuf, off, len );
	}
	
	public void flush() throws IOException
	{
		if((buffer != null) && (buffer.length() > 0))
		{
			String	line = buffer.toString();
			
			// Strips one trailing line break so the logger does not print an empty line; "\r\n" is
			// checked first so that both characters are removed.
			if( line.endsWith("\r\n"))
				line = line.substring(0, line.length() - 2);
			else if( line.endsWith("\n"))
				line = line.substring(0, line.length() - 1);
			
			if( line.trim().startsWith("at"))
				Debug.print( "          " + line );
			else
				Debug.print( line );
		}
		// Cleared even when empty, so the next write starts a fresh buffer.
		buffer = null;
	}
	
	public void close() throws IOException
	{
		if(buffer != null)
			flush();
		buffer = null;
	}
}
