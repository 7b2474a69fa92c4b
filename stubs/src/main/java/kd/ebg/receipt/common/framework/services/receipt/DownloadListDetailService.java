// Stands in for the host's store of each fetch task's file list, in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> byRefId = new ConcurrentHashMap<>();

    public void save(long refId, List<DownloadListDetail> details) {
        byRefId.put(refId, details);
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return byRefId.getOrDefault(refId, List.of());
    }
}
