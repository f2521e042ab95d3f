// Stand-in for the app monitor's IMonitorService: the binder interface of the monitor service, with its Stub base.
package monitor.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.alibaba.mtl.appmonitor.Transaction;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;

public interface IMonitorService extends IInterface {

    /** The local side of the service: callers in this process call it directly. */
    abstract class Stub extends Binder implements IMonitorService {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void setLogEnabled(boolean enabled) throws RemoteException;
    void initialize() throws RemoteException;
    void start() throws RemoteException;
    void stop() throws RemoteException;
    void destroy() throws RemoteException;
    void setEventLevel(int level) throws RemoteException;
    void setReportLevel(int level) throws RemoteException;
    void setSampleRate(int rate) throws RemoteException;
    void setCacheLevel(int cacheLevel) throws RemoteException;
    void setStatLevel(int level) throws RemoteException;
    void setUploadLevel(int level) throws RemoteException;
    void recordCounter(int flag, int count) throws RemoteException;
    void commitStat(String module, String monitorPoint, double value, Map dimenssions) throws RemoteException;
    boolean checkValue(String module, String monitorPoint) throws RemoteException;
    void setMaxItems(int maxItems) throws RemoteException;
    void commitEvent(String module, String monitorPoint, String pageName) throws RemoteException;
    void setCacheSize(int size) throws RemoteException;
    boolean isValid(String module, String monitorPoint) throws RemoteException;
    void setConfig(boolean configName, String configTimeStamp, String validateTime, String invalidateTime) throws RemoteException;
    void setLimit(int max) throws RemoteException;
    void setUserId(String userId) throws RemoteException;
    boolean checkConfig(String module, String monitorPoint) throws RemoteException;
    void updateConfig(Map dimenssions) throws RemoteException;
    void endTransaction(Transaction transaction, String eventId) throws RemoteException;
    boolean checkMeasure(String module, String monitorPoint) throws RemoteException;
    void commitAlarm(String module, String monitorPoint, String errorCode, double newValue, Map dimenssions) throws RemoteException;
    void commitCount(String module, String monitorPoint, Map dimenssions) throws RemoteException;
    void commitCounter(String module, String monitorPoint, String errorCode, Map dimenssions) throws RemoteException;
    void commitTimer(String module, String monitorPoint, String errorCode, String dataMap, Map dimenssions) throws RemoteException;
    void commitAlarmEvent(String module, String monitorPoint, String errorCode, String errorMessage, String param, Map dimenssions) throws RemoteException;
    void setTimeout(int timeout) throws RemoteException;
    void commitValue(String module, String monitorPoint, double value) throws RemoteException;
    void registerMeasures(String module, String monitorPoint, MeasureSet set) throws RemoteException;
    void registerStat(String module, String monitorPoint, MeasureSet set, boolean isCommit) throws RemoteException;
    void registerSet(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) throws RemoteException;
    void registerStatSet(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions, boolean isCommit) throws RemoteException;
    void commitEventInfo(String module, String monitorPoint, String info) throws RemoteException;
    void commitValueWithProps(String module, String monitorPoint, double value, Map props) throws RemoteException;
    void commitDimValue(String module, String monitorPoint, DimensionValueSet dimensionValues, double value, Map props) throws RemoteException;
    void commitStatValues(String module, String monitorPoint, DimensionValueSet dimensionValues, MeasureValueSet vaules, Map props) throws RemoteException;
    void beginTransaction(Transaction transaction, String eventId) throws RemoteException;
}
