/*
 * Holds one static list of TimecodeEvent objects shared by every caller, read back by position and
 * kept until clear empties it.
 */
package unnamed;

import java.util.ArrayList;

public class EventRegistry {
  private static ArrayList events = new ArrayList();

  public static int getEventCount(){
    return events.size();
  }

  public static ArrayList getEvents(){
    return events;
  }

  public static TimecodeEvent getEvent(int i){
    return (TimecodeEvent) events.get(i);
  }

  public static void addEvent(TimecodeEvent ev){
    events.add(ev);
  }

  public static void clear(){
    events.clear();
  }

}
