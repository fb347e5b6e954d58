/*
 * Runs a background loop that calls the listener's onHoldTimerTick about every 10 ms, with a count
 * starting at 0. start launches one thread and is ignored while one is running. stop asks the loop
 * to end before its next sleep, and destroy also interrupts the thread and waits for it.
 */
package unnamed;

public class HoldTimerThread implements Runnable {
	private boolean 	stopRequested = false;
	private final int 	TICK_MILLIS = 10;
	private boolean 	running;
	private static HoldTimerThread instance;	
	private int 		tickCount;
	private BaseMenuController 		listener;
	private Thread 		thread;
	
	/**
	 * Returns the single instance of this class
	 * 
	 * @return an instance of HoldTimerThread
	 */
	public static HoldTimerThread getInstance() {
		if (instance == null) {
			instance = new HoldTimerThread();
		}

		return instance;
	}
	
	public void run() {
			
		// The loop also ends when BlurayScreen.ready becomes false or when the listener throws.
		while (BlurayScreen.ready) {
			if (stopRequested){
				running = false;
				break;
			}
			
			try {
				Thread.sleep(TICK_MILLIS);
			} catch (InterruptedException e) {
				running = false;
				e.printStackTrace();
				return;
			}
			
			try{
				listener.onHoldTimerTick(tickCount++);
			}
			catch(Exception e){
				running = false;
				return;
			}			
		}			
	}
	
	public void stop(){
		stopRequested = true;
	}
	
	public void start(BaseMenuController listener){
		synchronized (this) {
			if(running){
				return;
			}
			this.listener = listener;
			tickCount = 0;
			stopRequested = false;
			running = true;
			thread = new Thread(this);
			thread.start();
		}
	}
	
	public void destroy(){
		stop();
		if(thread != null){
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			thread = null;
		}
	}
}
