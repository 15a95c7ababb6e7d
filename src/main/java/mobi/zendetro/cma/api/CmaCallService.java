/*
 * Three call requests tied to CmasCallService: call and cancel carry a wildcard payload, and only
 * alert names a result class, CmasCallAlertResult.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasCallService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCallAlertResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

@TargetCmasApi(CmasCallService.class)
public interface CmaCallService {
    void call(CmaResult<CmasControlResult<?>> cmaResult, String doctorId);

    /**
     * Unlike call, cancel takes no doctor id.
     */
    void cancel(CmaResult<CmasControlResult<?>> cmaResult);

    void alert(CmaResult<CmasControlResult<CmasCallAlertResult>> cmaResult);
}
