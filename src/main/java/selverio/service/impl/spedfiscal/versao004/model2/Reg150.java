package selverio.service.impl.spedfiscal.versao004.model2;

/**
 * A participant (0150 record) of this SPED Fiscal model; BlocoD lists the participants of block D.
 * No file fills or reads its fields yet.
 */
public class Reg150 {

}
