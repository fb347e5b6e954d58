/*
 * Wraps one HTTP call together with a priority so a queue can order and drop requests, and
 * performs the call synchronously when execute runs. execute chooses between two static senders:
 * sendRequest appends the query to the URL, while sendRequestWithBody writes the query as a
 * form-encoded body. Both read the whole response into a String and disconnect afterwards.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class HttpRequest
{
	/**
	 * Lower numbers mean more important: the queue drops the entry with the highest value first
	 * and never drops one with value 1.
	 */
	public final int priority;
    public final String method;
    public final String baseUrl;
    public final String query;
    public final boolean useGet;

    public HttpRequest(int priority, String method, String baseUrl, String query, boolean useGet)
    {
    	this.priority = priority;
        this.method = method;
        this.baseUrl = baseUrl;
        this.query = query;
        this.useGet = useGet;
    }

    public String toString()
    {
    	StringBuffer sb = new StringBuffer();
    	sb.append("HttpRequest");
    	sb.append("[");
    	sb.append(priority);
    	sb.append("]");
    	sb.append("[");
    	sb.append( baseUrl );
    	sb.append("/");
    	// Decodes the query for the log text only, so "a%3Db" is shown as "a=b".
    	sb.append( URLDecoder.decode(query) );
    	sb.append("]");
    	return sb.toString();
    }

    /**
     * Returns the response text; any IOException from connecting or reading reaches the caller.
     */
    public String execute() throws Throwable
    {
    	String result;
    	if (useGet)
        {
        	result = sendRequest(method, baseUrl, query);
        }
    	else
    	{
        	result = sendRequestWithBody(method, baseUrl, query);
    	}
    	return result;
    }

    /**
     * Send an HTTP request with the given request method to the URL built from baseUrl and query.
     * @param baseUrl The URL without any query information.
     * @param query The query part of the URL
     * @return The response returned by the HTTP request.
     * @throws IOException
     */
    public static String sendRequest(String method, String baseUrl, String query) throws IOException, MalformedURLException
    {
        StringBuffer sb = new StringBuffer();

        // The "?" is always added, so an empty query gives a URL that ends in "?".
        String fullUrl = baseUrl + "?" + query;

        HttpURLConnection conn = (HttpURLConnection) new URL( fullUrl ).openConnection();
        conn.setRequestMethod( method );
        conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.connect();

		InputStream in = conn.getInputStream();
		int c = 0;
		// Each byte read becomes one char, so a character encoded in several bytes comes out as
		// several separate chars.
		while (c > -1)
		{
			c = in.read();
			if (c > -1)
				sb.append((char) c);
		}
		in.close();
		conn.disconnect();

        return sb.toString();
    }

    public static String sendRequestWithBody(String method, String url, String body)
    	throws IOException, MalformedURLException
    {
        StringBuffer response = new StringBuffer();

    	URL obj = new URL(url);

    	HttpURLConnection con = null;
    	DataOutputStream wr = null;

    	try
    	{
    		con = (HttpURLConnection) obj.openConnection();

    		con.setRequestMethod(method);
    		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    		// The length counts the bytes of body in the default charset, while writeBytes below
    		// writes the low byte of each char; the two agree when the body is ASCII.
    		con.setRequestProperty("Content-Length", Integer.toString(body.getBytes().length));
            con.setRequestProperty("Content-Language", "en-US");

	        con.setUseCaches(false);
	        con.setDoInput(true);
	        con.setDoOutput(true);

	        OutputStream tmpOut = con.getOutputStream();
		    wr = new DataOutputStream(tmpOut);
		    wr.writeBytes(body);

	        // Getting the output stream above already opened the connection, so this call has no
	        // further effect.
	        con.connect();
	    }
    	catch (IOException e)
    	{
            // The error is logged at level 50 only when not running on the PC; it is rethrown in
            // both cases after the finally block closes the stream.
            if( !PlayerSettings.isOnPC )
                Logger.logWithLevel("httpRequest - IOException: " + e.getMessage(), 50);
    		throw e;
    	}
		finally
		{
			// Flushing and closing here completes the body before the response is read below; a
			// failure to close is only logged.
			if (wr != null)
			{
				try
				{
					wr.flush();
					wr.close();
				}
				catch(IOException ioe)
				{
					Debug.log("httpRequest(): Error closing DataOutputStream");
				}
			}
		}

		// Reading the response is what waits for the server's reply; an HTTP error status makes
		// this throw IOException.
		InputStream in = con.getInputStream();
		int c = 0;
		while (c > -1)
		{
			c = in.read();
			if (c > -1)
				response.append((char) c);
		}
		in.close();
		con.disconnect();

        if( PlayerSettings.isOnPC )
        {
        }

        return response.toString();
    }
}
