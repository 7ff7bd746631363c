/*
 * Collects FileItems to upload in insertion order; the list starts empty and only grows through
 * addFile.
 */
package skyline.cyclones.customer.api.request;

import java.util.ArrayList;
import java.util.List;

public class UploadFileList {

    private List<FileItem> Files = new ArrayList<>();

    public void addFile(FileItem file) {
        Files.add(file);
    }
}
