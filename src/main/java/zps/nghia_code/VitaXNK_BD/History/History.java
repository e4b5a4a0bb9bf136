package zps.nghia_code.VitaXNK_BD.History;

/**
 * One saved scan: the scanned code, the time of the scan (HH:mm:ss) and its date (dd/MM/yyyy).
 */
public class History {
    /**
     * Fields stay null until set; a saved row is built through the setters.
     */
    private String maQR;
    private String gio;
    private String ngay;

    public History() {
    }

    public String getMaQR() {
        return maQR;
    }

    public void setMaQR(String maQR) {
        this.maQR = maQR;
    }

    public String getGio() {
        return gio;
    }

    public void setGio(String gio) {
        this.gio = gio;
    }

    public String getNgay() {
        return ngay;
    }

    public void setNgay(String ngay) {
        this.ngay = ngay;
    }
}
