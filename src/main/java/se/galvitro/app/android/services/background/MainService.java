/*
 * Android bound service that runs periodic background tasks on a scheduled thread pool. A client
 * binds, gets the service through LocalBinder and calls startTask with a type number. taskStatus
 * marks that type as running, so repeated calls do nothing until a TaskFinishedEvent arrives on
 * the EventBus and clears the flag. onCreate must run before startTask, because it registers for
 * events and builds the pool that onDestroy later shuts down.
 */
package se.galvitro.app.android.services.background;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.util.SettingsManager;

import app.premium.tasks.DocumentDispatchTask;
import app.premium.tasks.PendingPurchaseRecovery;
import app.premium.tasks.PreferencesSyncTask;
import tasks.SettingsRefreshTask;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import scheduling.BaseTask;
import scheduling.TaskTypeNames;
import scheduling.TaskFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainService extends Service {
	
	/**
	 * The field is static, so all instances share one pool, and each onCreate replaces it with a
	 * new pool sized to the processor count.
	 */
	public static ScheduledThreadPoolExecutor scheduler ;
	/**
	 * Keys are task type ints. Only a true entry (a running task) makes startTask skip that type.
	 */
	public final HashMap taskStatus = new HashMap();
			
	public final LocalBinder binder = new LocalBinder();
	
	public final class LocalBinder extends Binder {
		public MainService getService() {
			return MainService.this;
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		
		// register the @Subscribe methods of this class on the event bus
		EventBus.getDefault().register(this);
		
		int taskCount = Runtime.getRuntime().availableProcessors();
		this.scheduler = new ScheduledThreadPoolExecutor(taskCount);
	}

	@Override
	public final void onDestroy() {
		// unregister this service from the event bus
		EventBus.getDefault().unregister(this);
		// shutdownNow cancels queued runs and interrupts any tasks that are in progress.
		this.scheduler.shutdownNow();

		super.onDestroy();
	}

	/**
	 * EventBus calls this when a TaskFinishedEvent is posted. Setting the flag to false lets
	 * startTask schedule that type again.
	 */
	@Subscribe
	public void onTaskFinished(TaskFinishedEvent event){
		taskStatus.put(event.taskType, false);
	}

	/**
	 * Types 2, 3 and 1 rerun every 60, 60 and 30 seconds, and type 0 every configured number of
	 * minutes. Each first run starts at once, and with a fixed delay the wait begins only after
	 * the previous run ends.
	 */
	public final void startTask(final int type) {
	    if(Boolean.TRUE.equals(this.taskStatus.get(type))){
	    	final String typeName = TaskTypeNames.names.get(type);
	    }else{
	    	final String typeName = TaskTypeNames.names.get(type);
	        
	    	// The type is marked as running before anything is scheduled, so a repeated call for
	    	// it is ignored from this point on.
	    	this.taskStatus.put(type, true);
	        
	    	BaseTask task;
	        switch (type) {
	            case 2:
	                task = new DocumentDispatchTask(getApplicationContext());
	                task.future = scheduler.scheduleWithFixedDelay(task, 0, 60, TimeUnit.SECONDS);
	                break;

	            case 0:
	                // The delay falls back to 15 minutes when reading the settings throws or
	                // returns zero or less.
	                int delay = 15;
	                try {
	                    delay = SettingsManager.getSettings().getMinutesVerifyPremiumTask();

	                    if(delay<=0)
	                        delay=15;
	                }catch (Exception e){
	                    e.getMessage();
	                }

	                java.util.Date today = new java.util.Date();
	                Calendar horaActual = Calendar.getInstance();
	                horaActual.setTime(new java.util.Date());

	                horaActual.add(Calendar.MINUTE, delay);

	                // This converts the added minutes to seconds: for example, a delay of 20 adds
	                // 1,200,000 ms, which divides down to 1200 seconds.
	                long timeDelay = (horaActual.getTimeInMillis()- today.getTime())/1000;

	                SettingsRefreshTask refreshTask = new SettingsRefreshTask();
	                scheduler.scheduleWithFixedDelay(refreshTask, 0, timeDelay, TimeUnit.SECONDS);
	                break;

	            case 3:
	            	PreferencesSyncTask task1;
	            	task1 = new PreferencesSyncTask();
	                task1.future = scheduler.scheduleWithFixedDelay(task1, 0, 60, TimeUnit.SECONDS);
	                break;
	                
	            case 1:
	                task = new PendingPurchaseRecovery(getBaseContext());
	                task.future = scheduler.scheduleWithFixedDelay(task, 0, 30, TimeUnit.SECONDS);
	                break;
	        }
	    }
	}
	
	@Override
	public final IBinder onBind(Intent intent) {
		return binder;
	}

}
