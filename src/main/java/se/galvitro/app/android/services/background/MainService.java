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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import scheduling.BaseTask;
import scheduling.CookieSession;
import scheduling.DecoderListener;

import o6.b_2;
import o6.h_2;
import o6.j_2;
import o6.k_2;
import o6.l_2;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This bound service subscribes itself to the event bus in onCreate and unsubscribes in onDestroy.
 * It runs periodic tasks on one scheduler.
 */
public class MainService extends Service {
	
	/**
	 * This is static, so all instances share it. Each onCreate replaces it, and onDestroy shuts it
	 * down.
	 */
	public static ScheduledThreadPoolExecutor scheduler ;
	/**
	 * Keys are task type ints. Any entry, even false, makes startTask skip that type.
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
		
		// register the @h_2 methods of this class on the event bus, using the per-class cache
		b_2 eventBus = b_2.b();
		Class subscriberClass = getClass();
		ConcurrentHashMap methodCache = k_2.a;
		// Results are cached per class, so the reflection scan below runs only once per class.
		List subscriberMethods = (List) methodCache.get(subscriberClass);
		if (subscriberMethods == null) {
			k_2.a_2 findState = k_2.b();
			findState.e = subscriberClass;
			findState.f = false;
			while (findState.e != null) {
				Method[] methods;
				try {
					methods = findState.e.getDeclaredMethods();
				} catch (Throwable t) {
					// getMethods already includes inherited public methods, so f is set and the
					// hierarchy walk ends after this pass.
					methods = findState.e.getMethods();
					findState.f = true;
				}
				for (Method method : methods) {
					int modifiers = method.getModifiers();
					// public, and not abstract, static, bridge or synthetic
					if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
						Class[] parameterTypes = method.getParameterTypes();
						if (parameterTypes.length == 1) {
							h_2 annotation = method.getAnnotation(h_2.class);
							if (annotation != null) {
								Class eventType = parameterTypes[0];
								HashMap methodsByEventType = findState.b;
								// When an event type repeats, both the earlier and the new method
								// pass through findState.a. A failed check on the earlier one
								// throws IllegalStateException.
								Object existing = methodsByEventType.put(eventType, method);
								boolean add;
								if (existing == null) {
									add = true;
								} else {
									if (existing instanceof Method) {
										if (!findState.a((Method) existing, eventType)) {
											throw new IllegalStateException();
										}
										methodsByEventType.put(eventType, findState);
									}
									add = findState.a(method, eventType);
								}
								if (add) {
									ThreadMode threadMode = annotation.threadMode();
									findState.a.add(new j_2(method, eventType, threadMode, annotation.priority(), annotation.sticky()));
								}
							}
						}
					}
				}
				if (findState.f) {
					findState.e = null;
				} else {
					// walk up the hierarchy, stopping at platform classes
					findState.e = findState.e.getSuperclass();
					// Because this class extends Service, the walk reaches android.app.Service and
					// stops there, before getSuperclass could return null.
					String name = findState.e.getName();
					if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
						findState.e = null;
					}
				}
			}
			ArrayList found = k_2.a(findState);
			subscriberMethods = found;
			// With no annotated method, onCreate throws. onTaskFinished is what keeps this class
			// from failing here.
			if (found.isEmpty()) {
				throw new EventBusException("Subscriber " + subscriberClass
						+ " and its super classes have no public methods with the @Subscribe annotation");
			}
			methodCache.put(subscriberClass, subscriberMethods);
		}
		// Registration and onDestroy's removal hold the same bus monitor.
		synchronized (eventBus) {
			for (j_2 subscriberMethod : (List<j_2>) subscriberMethods) {
				eventBus.i(this, subscriberMethod);
			}
		}
		
		// The pool size follows the core count, for example 8 threads on an 8-core device.
		int taskCount = Runtime.getRuntime().availableProcessors();
		this.scheduler = new ScheduledThreadPoolExecutor(taskCount);
	}

	@Override
	public final void onDestroy() {
		// unregister this service from the event bus
		b_2 eventBus = b_2.b();
		synchronized (eventBus) {
			List subscribedTypes = (List) eventBus.b_4.get(this);
			if (subscribedTypes != null) {
				for (Class eventType : (List<Class>) subscribedTypes) {
					List subscriptions = (List) eventBus.a.get(eventType);
					if (subscriptions != null) {
						int size = subscriptions.size();
						for (int i = 0; i < size; i++) {
							l_2 subscription = (l_2) subscriptions.get(i);
							if (subscription.a == this) {
								subscription.c = false;
								// remove(i) shifts later entries down, so i and size are
								// decremented to check the same index again.
								subscriptions.remove(i);
								i--;
								size--;
							}
						}
					}
				}
				eventBus.b_4.remove(this);
			} else {
				getClass().toString();
			}
		}
		// This interrupts running tasks and drops queued periodic runs. The static scheduler stays
		// unusable until the next onCreate.
		this.scheduler.shutdownNow();

		super.onDestroy();
	}

	@h_2
	public void onTaskFinished(DecoderListener event){
		taskStatus.put(event.taskType, false);
	}

	public final void startTask(final int type) {
	    // An unknown type still gets a true entry but no task.
	    if(this.taskStatus.get(type)!=null){
	    	final String typeName = (String) CookieSession.names.get(type);
	    }else{
	    	final String typeName = (String) CookieSession.names.get(type);
	        
	    	this.taskStatus.put(type, true);
	        
	    	BaseTask task;
	        switch (type) {
	            case 2:
	                task = new DocumentDispatchTask(getApplicationContext());
	                // The first run is immediate. After that, 60 seconds pass between the end of
	                // one run and the start of the next. A run that throws stops all later runs.
	                task.future = scheduler.scheduleWithFixedDelay(task, 0, 60, TimeUnit.SECONDS);
	                break;

	            case 0:
	                int delay = 15;
	                try {
	                    // A thrown error or a non-positive value keeps the default of 15 minutes.
	                    delay = SettingsManager.getSettings().getRefreshMinutes();

	                    if(delay<=0)
	                        delay=15;
	                }catch (Exception e){
	                    e.getMessage();
	                }

	                java.util.Date today = new java.util.Date();
	                Calendar horaActual = Calendar.getInstance();
	                horaActual.setTime(new java.util.Date());

	                horaActual.add(Calendar.MINUTE, delay);

	                // This is the delay in minutes converted to seconds. For example, 15 minutes
	                // gives 900 seconds. Truncation cannot drop below delay*60 because horaActual
	                // is taken after today.
	                long timeDelay = (horaActual.getTimeInMillis()- today.getTime())/1000;

	                SettingsRefreshTask refreshTask = new SettingsRefreshTask();
	                // The future is not stored, unlike the other cases.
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
