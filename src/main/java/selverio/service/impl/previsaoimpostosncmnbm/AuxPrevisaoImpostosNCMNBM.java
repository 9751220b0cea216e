/*
 * Imports per-state tax forecasts keyed by NCM code from a CSV file, and looks up the forecast tax
 * rate for a product. The import loads every stored forecast into one list and reads the CSV. Each
 * row of type "0" is matched against that list or becomes a new forecast, creating or updating its
 * Ncm and exception rule along the way. Each forecast in the list is saved only after all rows are
 * processed. The lookup queries the database by Ncm, state and optional exception rule and sums
 * three of the stored rates.
 */
package selverio.service.impl.previsaoimpostosncmnbm;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionFileManipulation;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.Ncm;
import selverio.model.vo.PrevisaoImpostosNCMNBM;
import selverio.model.vo.Produto;
import selverio.model.vo.RegraExcecaoNCM;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreService;
import selverio.tools.StringUtil;
import selverio.utilities.CoreUtilityFactory;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

class AuxPrevisaoImpostosNCMNBM {

    /**
     * The map gives 1-based CSV column positions under keys such as "codigo.ncm" and "tipo", and
     * the target state under "uf"; a missing column key leaves its index null, and unboxing it
     * when a row is read throws a NullPointerException.
     */
    public void importarAquivo(File csv, HashMap hashMap) throws ExceptionDatabase, ExceptionFileManipulation, ExceptionService {
        Integer indiceAliquotaEstadual    = (Integer)hashMap.get("aliquota.estadual");
        Integer indiceAliquotaFederalImp  = (Integer)hashMap.get("aliquota.federal.importada");
        Integer indiceAliquotaFederalNac  = (Integer)hashMap.get("aliquota.federal.nacional");
        Integer indiceAliquotaMun         = (Integer)hashMap.get("aliquota.municipal");
        Integer indiceExcecaoNCM          = (Integer)hashMap.get("excecao.ncm");
        Integer indiceCodigoNCM           = (Integer)hashMap.get("codigo.ncm");
        Integer indiceDescricaoNCM        = (Integer)hashMap.get("descricao.ncm");
        Integer indiceTipo                = (Integer)hashMap.get("tipo");
        UnidadeFederativa uf              = (UnidadeFederativa) hashMap.get("uf");
        
        // Loading all stored forecasts up front lets rows be matched in memory; the helpers append
        // new forecasts to this same list.
        List<PrevisaoImpostosNCMNBM> prevs = (List<PrevisaoImpostosNCMNBM>) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOPrevisaoImpostosNCMNBM());
        
        List<Object[]> dados = CoreUtilityFactory.getUtilCSVFile().readCSV(csv);
        for (Object[] o : dados) {
            // Column positions are 1-based, so a position of 3 in the map reads o[2].
            String codigoNCM       =  (String) o[indiceCodigoNCM-1];
            String descricaoNCM    =  (String) o[indiceDescricaoNCM-1];
            String codigoExcecao   =  (String) o[indiceExcecaoNCM-1];
            String codigoTabela    =  (String) o[indiceTipo-1];
            String aliqFedNacional =  (String) o[indiceAliquotaFederalNac-1];
            String aliqFedImportada=  (String) o[indiceAliquotaFederalImp-1];
            String aliqMunicipal   =  (String) o[indiceAliquotaMun-1];
            String aliqEstadual    =  (String) o[indiceAliquotaEstadual-1];
            // Rows whose type column holds anything other than "0", ignoring case, are skipped.
            if(codigoTabela.equalsIgnoreCase("0")){
                importarPrevisao(codigoNCM, descricaoNCM, codigoExcecao, aliqFedNacional  , aliqFedImportada, aliqEstadual, aliqMunicipal, uf, prevs);
            }
        }
        // Saving starts only after the whole file is read, so a row that throws stops the import
        // before any forecast is saved, although Ncm records already written by getNCM stay saved.
        for (PrevisaoImpostosNCMNBM prev : prevs) {
            CoreDAOFactory.getInstance().getDAOPrevisaoImpostosNCMNBM().saveOrUpdate(prev);
        }
    }

    /**
     * Looks up the Ncm by exact code; an unknown code gets a new Ncm with IPI rate 0.0, in both
     * cases the description is overwritten with the CSV text, and the instance returned by
     * saveOrUpdate is the one used afterwards.
     */
    private Ncm getNCM(String codigoNCM,String descricaoNCM) throws ExceptionDatabase {
        Criteria c  = CoreBdUtil.getInstance().getSession().createCriteria(Ncm.class);
        c.add(Restrictions.eq("codigo", codigoNCM));
        Ncm n = (Ncm) c.uniqueResult();
        if(n == null){
            n = new Ncm();
            n.setAliquotaIpi(0.0);
            n.setCodigo(codigoNCM);
            n.setDescricao(descricaoNCM);
        }else{
            n.setDescricao(descricaoNCM);
        }
        n = (Ncm) CoreDAOFactory.getInstance().getDAOPrevisaoImpostosNCMNBM().saveOrUpdate(n);
        return n;
    }

    /**
     * Matches an existing rule by code ignoring case, skipping rules without a code; a new rule
     * uses the code as its description and is added to the Ncm's collection so both sides of the
     * link agree, while an existing rule has its description reset to the code.
     */
    private RegraExcecaoNCM getRegraExcecaoNCM(String codigoExcecao, Ncm n) throws ExceptionDatabase {
        RegraExcecaoNCM r = null;
        for (RegraExcecaoNCM regraExcecaoNCM : n.getRegraExcecaoNCM()) {
            if(regraExcecaoNCM.getCodigo() != null && regraExcecaoNCM.getCodigo().equalsIgnoreCase(codigoExcecao)){
                r = regraExcecaoNCM;
                break;
            }
        }
        if(r == null){
            r = new RegraExcecaoNCM();
            r.setCodigo(codigoExcecao);
            r.setDescricao(codigoExcecao);
            r.setNcm(n);
            n.getRegraExcecaoNCM().add(r);
        }else{
            r.setDescricao(codigoExcecao);
        }
        return r;
    }

    private void importarPrevisao(String codigoNCM, String descricaoNCM, String codigoExcecao, String aliqNacional, String aliqImportada, String aliquotaEstadual, String aliquotaMunicipal, UnidadeFederativa uf, List<PrevisaoImpostosNCMNBM> prevs) throws ExceptionDatabase {
        // The NCM code goes through StringUtil.completaZeros with width 8, and a non-blank
        // exception code with width 3, so list matching compares normalised codes; a null or blank
        // exception code becomes null, meaning no rule.
        codigoNCM = StringUtil.completaZeros(codigoNCM, 8, true);
        if(codigoExcecao != null && codigoExcecao.trim().length() > 0){
            codigoExcecao = StringUtil.completaZeros(codigoExcecao, 3, true);
        }else{
            codigoExcecao = null;
        }
        PrevisaoImpostosNCMNBM p = getPrevisaoImpostosNCM(codigoNCM, descricaoNCM, codigoExcecao, uf, prevs);
        // new Double throws NumberFormatException on text that is not a number, such as a rate
        // with a decimal comma; when several rows map to the same forecast, the last row's rates
        // win.
        p.setAliquotaEstadual(new Double(aliquotaEstadual));
        p.setAliquotaMunicipal(new Double(aliquotaMunicipal));
        p.setAliquotaFederalImp(new Double(aliqImportada));
        p.setAliquotaFederalNac(new Double(aliqNacional));
    }

    /**
     * Without a rule the query has no rule restriction, so any forecast for the Ncm and state can
     * be returned; setMaxResults(1) keeps uniqueResult from failing when several match.
     */
    private PrevisaoImpostosNCMNBM getPrevisaoImpostosNCM(Ncm n, RegraExcecaoNCM r, UnidadeFederativa uf){
        Criteria c  = CoreBdUtil.getInstance().getSession().createCriteria(PrevisaoImpostosNCMNBM.class);
        c.add(Restrictions.eq("ncm", n));
        c.add(Restrictions.eq("unidadeFederativa", uf));
        if (r!=null){
            c.add(Restrictions.eq("regraExcecaoNCM", r));
        }
        c.setMaxResults(1);
        PrevisaoImpostosNCMNBM p = (PrevisaoImpostosNCMNBM) c.uniqueResult();
        return p;
    }

    /**
     * A new forecast is appended to prevs, so later rows with the same NCM, state and exception
     * code reuse it and the final save loop persists it.
     */
    private PrevisaoImpostosNCMNBM getPrevisaoImpostosNCM(String codigoNcm, String descNcm, String codigoExcecao, UnidadeFederativa uf, List<PrevisaoImpostosNCMNBM> prevs) throws ExceptionDatabase {
        for (PrevisaoImpostosNCMNBM prev : prevs) {
            // A row without exception code matches the first forecast for the NCM and state, whatever
            // its rule.
            if(prev.getNcm().getCodigo().equals(codigoNcm) && uf.equals(prev.getUnidadeFederativa()) && codigoExcecao == null ||
               prev.getNcm().getCodigo().equals(codigoNcm) && uf.equals(prev.getUnidadeFederativa()) && prev.getRegraExcecaoNCM() != null && codigoExcecao.equals(prev.getRegraExcecaoNCM().getCodigo())
              )
            {
                return prev;
            }
        }
        PrevisaoImpostosNCMNBM p = new PrevisaoImpostosNCMNBM();
        p.setNcm(getNCM(codigoNcm, descNcm));
        if(codigoExcecao != null){
            p.setRegraExcecaoNCM(getRegraExcecaoNCM(codigoExcecao, p.getNcm()));
        }
        p.setUnidadeFederativa(uf);
        prevs.add(p);
        return p;
    }

    /**
     * A positive estimate stored on the product wins over any forecast; otherwise the result is
     * 0.0 when no forecast exists for the product's Ncm, rule and state.
     */
    Double pesquisarAliquotaPrevistaImpostos(Produto produto, IncidenciaIcms incidenciaIcms, UnidadeFederativa uf) {
        if(produto.getAliqImpEstimada() != null && produto.getAliqImpEstimada() > 0){
            return produto.getAliqImpEstimada();
        }
        String codigoInc = incidenciaIcms.getCodigo();
        PrevisaoImpostosNCMNBM prev = getPrevisaoImpostosNCM(produto.getNcm(), produto.getRegraExcecaoNCM(), uf);
        if(prev == null){
            return 0.0;
        }else{
            // Incidence codes starting with 0, 3, 4, 5 or 8 add the national federal rate and any
            // other code adds the imported one; for example state 18.0, municipal 0.0 and national
            // federal 13.45 give 31.45.
            if(codigoInc.startsWith("0") || codigoInc.startsWith("8") || codigoInc.startsWith("4") || codigoInc.startsWith("5") || codigoInc.startsWith("3")){
                return prev.getAliquotaEstadual() + prev.getAliquotaMunicipal() + prev.getAliquotaFederalNac();
            }else{
                return prev.getAliquotaEstadual() + prev.getAliquotaMunicipal() + prev.getAliquotaFederalImp();
            }
        }
    }
}
