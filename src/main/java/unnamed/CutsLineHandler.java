/*
 * Takes the tokens of each parsed cuts-file line and appends them to CutsManager's static lists:
 * in shared mode the second token goes to matchingFlags, otherwise the first token goes to
 * mainCuts and the second to extendedCuts.
 */
package unnamed;

public class CutsLineHandler implements LineHandler {
		
		boolean shared;
		
		public CutsLineHandler(boolean shared) {
			this.shared = shared;
		}
			
		public void onLine(int lineNumber, String[] tokens) 
		{
			if (tokens.length < 1) {
				return;
			}
		
			if (shared) {
				CutsManager.matchingFlags.add(tokens[1]);
			}
			else {
				CutsManager.mainCuts.add(tokens[0]);
				CutsManager.extendedCuts.add(tokens[1]);
			}
		}
		
		private Long parseTimeValue(String value, boolean addOffset)
		{				
			float offset = 0;
			if (addOffset) {
				offset = CutsManager.offsetSeconds;
			}
				
			String[] aux = StringUtils.split(value, ":");
			
			long s = Long.parseLong(aux[0]) * 60 * 60 + Long.parseLong(aux[1]) * 60 + Long.parseLong(aux[2]) + Long.parseLong(aux[3]) * 24;
			return new Long((long)(s - offset));
		}

}
