/*
 * Answers the queries behind the monthly CIAP credit on assets: whether a period is free for a
 * company, the latest earlier period, the next parcel number of an asset and the ICMS amount
 * already credited. Every method reads through the session held by CoreBdUtil and filters by the
 * company, so one asset's figures under one company never mix with another's. The CRUD operations
 * come from the base DAO, bound to DepreciacaoCiap by getVOClass.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Bem;
import selverio.model.vo.DepreciacaoCiap;
import selverio.model.vo.Empresa;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAODepreciacaoCiap extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return DepreciacaoCiap.class;
    }

    // Returns true when no other DepreciacaoCiap exists for the period and company
    public Boolean verificarDeprPeriodo(Date periodo, Empresa empresa, Long identificador) {

        Session s = CoreBdUtil.getInstance().getSession();
        String querie = "select count(p) from DepreciacaoCiap p where p.periodo=:periodo and p.empresa=:empresa";
        // A positive identifier means an existing record is being edited, so that record is left
        // out of the count and does not clash with itself.
        if (identificador != null && identificador > 0) {
            querie = querie + " and p.identificador<>:identificador";
        }
        Query q = s.createQuery(querie);
        q.setDate("periodo", periodo);
        q.setEntity("empresa", empresa);

        // This test must match the one above, so the parameter is bound only when the query has
        // the clause that names it.
        if (identificador != null && identificador > 0) {
            q.setLong("identificador", identificador);
        }

        Long count = (Long) q.uniqueResult();

        return count == null || count <= 0;
    }

    /**
     * Finds the latest period strictly before the given one, or returns null when the company has
     * no earlier period.
     */
    public Date getUltimoPeriodoDepr(Date periodo, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select max(p.periodo) from DepreciacaoCiap p where p.periodo<:periodo and p.empresa=:empresa");
        q.setDate("periodo", periodo);
        q.setEntity("empresa", empresa);
        Date d = (Date) q.uniqueResult();

        return d;
    }

    public Short getNextNumeroParcelaCiap(Bem b, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Adds one to the highest parcel recorded for the asset, so parcels 1 to 3 give 4. When no
        // row exists the aggregate is null, and the fallback below applies.
        Query q = s.createQuery("select max(p.numeroParcela)+1 from CiapBem p where p.bem=:bem and p.depreciacaoCiap.empresa=:empresa");
        q.setEntity("bem", b);
        q.setEntity("empresa", empresa);
        Integer parc = (Integer)q.uniqueResult();
        if (parc==null){
            // The first parcel starts at the asset's initial ICMS parcel number when it is set and
            // not zero, otherwise at 1.
            if (b.getNrParcelaIcmsInicial()!=null && b.getNrParcelaIcmsInicial()!=0){
                parc = b.getNrParcelaIcmsInicial().intValue();
            } else { 
                parc = 1;
            }
        }
            
        return parc.shortValue();
    }

    public Double getValorApropriadoBem(Bem b, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Adds the four ICMS parts of every CiapBem row. Coalesce turns an asset with no rows into
        // 0 rather than null.
        Query q = s.createQuery("select coalesce(sum(p.vrIcms+p.vrIcmsSt+p.vrIcmsFrete+p.vrIcmsDifAliq),0) from CiapBem p where p.bem=:bem and p.depreciacaoCiap.empresa=:empresa");
        q.setEntity("bem", b);
        q.setEntity("empresa", empresa);
        Double parc = (Double) q.uniqueResult();
        return parc;
    }
    
    // Returns true when no depreciation of the asset is found in the period's month and year
    public Boolean existeDepreciacaoPorPeridoAndBem(Date periodo,Empresa empresa, Bem bem){
    	 Session s = CoreBdUtil.getInstance().getSession();
    	  String querie ="select count(p)  from DepreciacaoBem d "+  
                  "  inner join d.itemCiapDepreciacaoBaixaBem.depreciacaoCiap p "+ 
                  " where extract(month from p.periodo) = :mes "+ 
                  "  and  extract(year from p.periodo) = :ano "+  
                  "  and p.empresa=:empresa "+
                  "  and d.bemTipoDepreciacao.bem = :bem";
         Query q = s.createQuery(querie);
         // Matching on month and year, not the exact date, lets a period on any day of a month
         // find depreciation dated on another day of that month and year.
         q.setInteger("mes", DateUtil.monthFromDate(periodo));
         q.setInteger("ano", DateUtil.yearFromDate(periodo));
         q.setEntity("empresa", empresa);
         q.setEntity("bem", bem);
         q.setMaxResults(1);

         Long count = (Long) q.uniqueResult();

         return count == null || count <= 0;
         
    }

}
