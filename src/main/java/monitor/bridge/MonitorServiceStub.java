/*
 * Takes calls arriving on the IMonitorService binder interface and forwards each one, with its
 * arguments unchanged, to static methods on MonitorAgent, on its nested Alarm, Counter,
 * OfflineCounter and Stat classes, or to TransactionHelper. The only state is the Application
 * given at construction, which only initialize uses. Results of the check methods go back to the
 * caller as MonitorAgent returns them. This class enforces no call order, so any rule such as
 * initializing before committing is left to MonitorAgent. When called from another process, these
 * methods run on binder threads rather than the main thread.
 */
package monitor.bridge;

import android.app.Application;
import android.os.RemoteException;

import com.alibaba.mtl.appmonitor.Transaction;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import monitor.core.util.Logger2;

import java.util.Map;

public class MonitorServiceStub extends IMonitorService.Stub {
   /**
    * Kept only so that initialize can pass it to MonitorAgent.init; no other method here reads it.
    */
   public Application application;

   /**
    * Nothing checks the argument, so a null Application reaches MonitorAgent.init unchanged when
    * initialize is called.
    */
   public MonitorServiceStub(Application application) {
      this.application = application;
   }

   @Override
   public void setLogEnabled(boolean enabled) throws RemoteException {
      MonitorAgent.setLogEnabled(enabled);
   }

   @Override
   public void initialize() throws RemoteException {
      // Each initialize call passes the same stored Application, so repeated calls from clients
      // reach MonitorAgent.init with an identical argument.
      MonitorAgent.init(application);
   }

   @Override
   public void start() throws RemoteException {
      MonitorAgent.start();
   }

   @Override
   public void stop() throws RemoteException {
      MonitorAgent.stop();
   }

   @Override
   public void destroy() throws RemoteException {
      MonitorAgent.destroy();
   }

   /**
    * Level setters are routed by the code, not by their names: the event level goes to Alarm, the
    * sample rate to Counter, and the report and cache levels to MonitorAgent itself.
    */
   @Override
   public void setEventLevel(int level) throws RemoteException {
      MonitorAgent.Alarm.setEventLevel(level);
   }

   @Override
   public void setReportLevel(int level) throws RemoteException {
      MonitorAgent.setReportLevel(level);
   }

   @Override
   public void setSampleRate(int rate) throws RemoteException {
      MonitorAgent.Counter.setSampleRate(rate);
   }

   @Override
   public void setCacheLevel(int cacheLevel) throws RemoteException {
      MonitorAgent.setCacheLevel(cacheLevel);
   }

   @Override
   public void setStatLevel(int level) throws RemoteException {
      MonitorAgent.Alarm.setStatLevel(level);
   }

   @Override
   public void setUploadLevel(int level) throws RemoteException {
      MonitorAgent.Counter.setUploadLevel(level);
   }

   /**
    * Converts the raw int sent over the interface into a StatType through StatType.fromCode. What
    * an unknown code becomes is decided there, not here.
    */
   public final StatType toFlag(int flag) {
      return StatType.fromCode(flag);
   }

   @Override
   public void recordCounter(int flag, int count) throws RemoteException {
      // Only this method converts an argument before forwarding; every other method passes its
      // arguments through as received.
      MonitorAgent.recordCounter(toFlag(flag), count);
   }

   @Override
   public void commitStat(String module, String monitorPoint, double value, Map dimenssions) throws RemoteException {
      MonitorAgent.Counter.commitStat(module, monitorPoint, value, dimenssions);
   }

   @Override
   public boolean checkValue(String module, String monitorPoint) throws RemoteException {
      // The boolean from Alarm.checkValue is returned to the remote caller as it is; the same
      // pattern applies to isValid, checkConfig and checkMeasure.
      return MonitorAgent.Alarm.checkValue(module, monitorPoint);
   }

   @Override
   public void setMaxItems(int maxItems) throws RemoteException {
      MonitorAgent.OfflineCounter.setMaxItems(maxItems);
   }

   @Override
   public void commitEvent(String module, String monitorPoint, String pageName) throws RemoteException {
      MonitorAgent.Stat.commitEvent(module, monitorPoint, pageName);
   }

   @Override
   public void setCacheSize(int size) throws RemoteException {
      MonitorAgent.Stat.setCacheSize(size);
   }

   @Override
   public boolean isValid(String module, String monitorPoint) throws RemoteException {
      return MonitorAgent.OfflineCounter.isValid(module, monitorPoint);
   }

   @Override
   public void setConfig(boolean configName, String configTimeStamp, String validateTime,
                         String invalidateTime) throws RemoteException {
      MonitorAgent.setConfig(configName, configTimeStamp, validateTime, invalidateTime);
   }

   @Override
   public void setLimit(int max) throws RemoteException {
      MonitorAgent.Stat.setLimit(max);
   }

   @Override
   public void setUserId(String userId) throws RemoteException {
      MonitorAgent.setUserId(userId);
   }

   @Override
   public boolean checkConfig(String module, String monitorPoint) throws RemoteException {
      return MonitorAgent.Stat.checkConfig(module, monitorPoint);
   }

   @Override
   public void updateConfig(Map dimenssions) throws RemoteException {
      MonitorAgent.updateConfig(dimenssions);
   }

   @Override
   public void endTransaction(Transaction transaction, String eventId) throws RemoteException {
      // Transactions bypass MonitorAgent and go through TransactionHelper.end, which pairs with
      // TransactionHelper.begin in beginTransaction below and receives the same Transaction and
      // eventId arguments.
      TransactionHelper.end(transaction, eventId);
   }

   @Override
   public boolean checkMeasure(String module, String monitorPoint) throws RemoteException {
      return MonitorAgent.Counter.checkMeasure(module, monitorPoint);
   }

   @Override
   public void commitAlarm(String module, String monitorPoint, String errorCode, double newValue, Map dimenssions) throws RemoteException {
      MonitorAgent.Counter.commitAlarm(module, monitorPoint, errorCode, newValue, dimenssions);
   }

   @Override
   public void commitCount(String module, String monitorPoint, Map dimenssions) throws RemoteException {
      MonitorAgent.Alarm.commitCount(module, monitorPoint, dimenssions);
   }

   @Override
   public void commitCounter(String module, String monitorPoint, String errorCode, Map dimenssions) throws RemoteException {
      MonitorAgent.Alarm.commitCounter(module, monitorPoint, errorCode, dimenssions);
   }

   @Override
   public void commitTimer(String module, String monitorPoint, String errorCode, String dataMap, Map dimenssions) throws RemoteException {
      MonitorAgent.Alarm.commitTimer(module, monitorPoint, errorCode, dataMap, dimenssions);
   }

   @Override
   public void commitAlarmEvent(String module, String monitorPoint, String errorCode, String errorMessage, String param, Map dimenssions) throws RemoteException {
      MonitorAgent.Alarm.commitAlarmEvent(module, monitorPoint, errorCode, errorMessage, param, dimenssions);
   }

   @Override
   public void setTimeout(int timeout) throws RemoteException {
      MonitorAgent.OfflineCounter.setTimeout(timeout);
   }

   @Override
   public void commitValue(String module, String monitorPoint, double value) throws RemoteException {
      MonitorAgent.OfflineCounter.commitValue(module, monitorPoint, value);
   }

   @Override
   public void registerMeasures(String module, String monitorPoint, MeasureSet set) throws RemoteException {
      MonitorAgent.registerMeasures(module, monitorPoint, set);
   }

   @Override
   public void registerStat(String module, String monitorPoint, MeasureSet set, boolean isCommit) throws RemoteException {
      MonitorAgent.registerStat(module, monitorPoint, set, isCommit);
   }

   @Override
   public void registerSet(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) throws RemoteException {
      MonitorAgent.registerSet(module, monitorPoint, measures, dimensions);
   }

   @Override
   public void registerStatSet(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions, boolean isCommit) throws RemoteException {
      MonitorAgent.registerStatSet(module, monitorPoint, measures, dimensions, isCommit);
   }

   @Override
   public void commitEventInfo(String module, String monitorPoint, String info) throws RemoteException {
      MonitorAgent.Stat.commitEventInfo(module, monitorPoint, info);
   }

   @Override
   public void commitValueWithProps(String module, String monitorPoint, double value, Map props) throws RemoteException {
      MonitorAgent.Stat.commitValueWithProps(module, monitorPoint, value, props);
   }

   @Override
   public void commitDimValue(String module, String monitorPoint, DimensionValueSet dimensionValues, double value, Map props) throws RemoteException {
      MonitorAgent.Stat.commitDimValue(module, monitorPoint, dimensionValues, value, props);
   }

   @Override
   public void commitStatValues(String module, String monitorPoint, DimensionValueSet dimensionValues, MeasureValueSet vaules, Map props) throws RemoteException {
      // Only this method logs before forwarding: a fixed "[stat_commit3]" tag under "Monitor",
      // logged before the values are committed.
      Logger2.log("Monitor", new Object[]{"[stat_commit3]"});
      MonitorAgent.Stat.commitStatValues(module, monitorPoint, dimensionValues, vaules, props);
   }

   @Override
   public void beginTransaction(Transaction transaction, String eventId) throws RemoteException {
      TransactionHelper.begin(transaction, eventId);
   }

}
