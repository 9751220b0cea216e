/*
 * Finds the single ModeloFiscalICMSSTItem for an Ncm, Empresa, UnidadeFederativa and
 * IncidenciaIcms. It tries items bound to the given CNAE first and falls back to items with no
 * CNAE at all. getModelosFiscaisIcmsSTItem chooses between two pairs of Criteria queries, one pair
 * also requiring a CategoriaSt. Every query accepts contribuinteEstado and consumidorFinal equal
 * to the argument or 2, sorts ascending on both and keeps the first row.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CNAE;
import selverio.model.vo.CategoriaSt;
import selverio.model.vo.Empresa;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.ModeloFiscalICMSST;
import selverio.model.vo.ModeloFiscalICMSSTItem;
import selverio.model.vo.Ncm;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DAOModeloFiscalICMSST extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ModeloFiscalICMSST.class;
	}

	/**
	 * Only usarCategoriaST = 1 routes through the CategoriaSt-aware queries; null or any other
	 * value uses the plain ones and ignores categoriaST. Returns null when neither the CNAE query
	 * nor the no-CNAE query finds an item.
	 */
	public ModeloFiscalICMSSTItem getModelosFiscaisIcmsSTItem(Ncm ncm, CNAE cnae, Empresa empresa, UnidadeFederativa uf, Short contribuinteEstado, IncidenciaIcms incidencia, Short usarCategoriaST, CategoriaSt categoriaST, Short consumidorFinal) {
		if (usarCategoriaST != null && usarCategoriaST == 1) {
			return getModeloFiscalICMSItemCategoriaST(ncm, cnae, empresa, uf, contribuinteEstado, incidencia, categoriaST, consumidorFinal);
		} else {
			return getModeloFiscalICMSItem(ncm, cnae, empresa, uf, contribuinteEstado, incidencia, consumidorFinal);
		}
	}

	/**
	 * Matches items linked to this exact cnae and ncm whose parent ModeloFiscalICMSST covers the
	 * given state and company. createAlias makes inner joins, so items without CNAE or NCM links
	 * never appear here. cnae, ncm, uf, empresa and incidencia must be non-null because their
	 * identificador is read directly.
	 */
	private ModeloFiscalICMSSTItem getModelosFiscais(Ncm ncm, CNAE cnae, Empresa empresa, UnidadeFederativa uf, Short contribuinteEstado, IncidenciaIcms incidencia, Short consumidorFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(ModeloFiscalICMSSTItem.class);
		c.createAlias("cnaes", "cnae");
		c.createAlias("ncms", "ncm");
		c.createAlias("modeloFiscalICMSST", "mod");
		c.createAlias("incidenciaIcms", "inc");
		c.createAlias("mod.unidadeFederativa", "uf");
		c.createAlias("mod.empresas", "emp");

		c.add(Restrictions.eq("cnae.identificador", cnae.getIdentificador()));		
		c.add(Restrictions.eq("uf.identificador", uf.getIdentificador()));
		c.add(Restrictions.eq("ncm.identificador", ncm.getIdentificador()));
		c.add(Restrictions.eq("emp.identificador", empresa.getIdentificador()));
		c.add(Restrictions.eq("inc.identificador", incidencia.getIdentificador()));
		// An item holding 2 passes whatever contribuinteEstado is given; for an argument of 1,
		// items with 1 and items with 2 both pass.
		c.add(Restrictions.or(Restrictions.eq("contribuinteEstado", contribuinteEstado), Restrictions.eq("contribuinteEstado", (short) 2)));
		c.add(Restrictions.or(Restrictions.eq("consumidorFinal", consumidorFinal), Restrictions.eq("consumidorFinal", (short) 2)));

		// Collection joins repeat the item once per matching link row; this transformer folds
		// those rows back into one entity.
		c.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		// Ascending order puts 0 and 1 ahead of 2, so with contribuinteEstado = 1 an item stored
		// with 1 is returned before one stored with 2.
		c.addOrder(Order.asc("contribuinteEstado"));
		// The same applies to consumidorFinal when contribuinteEstado ties.
		c.addOrder(Order.asc("consumidorFinal"));
		// At most one row is fetched, so uniqueResult yields that item or null rather than failing
		// on several matches.
		c.setMaxResults(1);

		return (ModeloFiscalICMSSTItem) c.uniqueResult();
	}
	
	/**
	 * Covers items with an empty cnaes collection, using the same filters and ordering as the CNAE
	 * query otherwise.
	 */
	private ModeloFiscalICMSSTItem getModelosFiscais(Ncm ncm, Empresa empresa, UnidadeFederativa uf, Short contribuinteEstado, IncidenciaIcms incidencia, Short consumidorFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(ModeloFiscalICMSSTItem.class);
		
		c.createAlias("ncms", "ncm");
		c.createAlias("modeloFiscalICMSST", "mod");
		c.createAlias("incidenciaIcms", "inc");
		c.createAlias("mod.unidadeFederativa", "uf");
		c.createAlias("mod.empresas", "emp");
		
		c.add(Restrictions.eq("ncm.identificador", ncm.getIdentificador()));		
		c.add(Restrictions.eq("emp.identificador", empresa.getIdentificador()));
		c.add(Restrictions.eq("uf.identificador", uf.getIdentificador()));
		c.add(Restrictions.eq("inc.identificador", incidencia.getIdentificador()));
		// isEmpty keeps only items with no CNAE links, so a CNAE-bound item can never be returned
		// for a different CNAE.
		c.add(Restrictions.isEmpty("cnaes"));
		c.add(Restrictions.or(Restrictions.eq("contribuinteEstado", contribuinteEstado), Restrictions.eq("contribuinteEstado", (short) 2)));
		c.add(Restrictions.or(Restrictions.eq("consumidorFinal", consumidorFinal), Restrictions.eq("consumidorFinal", (short) 2)));

		c.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		c.addOrder(Order.asc("contribuinteEstado"));
		c.addOrder(Order.asc("consumidorFinal"));
		c.setMaxResults(1);

		return (ModeloFiscalICMSSTItem) c.uniqueResult();
	}

	/**
	 * With a cnae, the CNAE-bound item is tried first; a null cnae or a null result falls through
	 * to the no-CNAE query. Example: a cnae is given but only a generic item exists, so the first
	 * query returns null and the second returns the generic item.
	 */
	private ModeloFiscalICMSSTItem getModeloFiscalICMSItem(Ncm ncm, CNAE cnae, Empresa empresa, UnidadeFederativa uf, Short contribuinteEstado, IncidenciaIcms incidencia, Short consumidorFinal) {
		ModeloFiscalICMSSTItem mod = null;

		if (cnae != null) {
			mod = getModelosFiscais(ncm, cnae, empresa, uf, contribuinteEstado, incidencia, consumidorFinal);
		}
		if (mod == null) {
			mod = getModelosFiscais(ncm, empresa, uf, contribuinteEstado, incidencia, consumidorFinal);
		}

		return mod;
	}

	/**
	 * Same two-step order as getModeloFiscalICMSItem, with every query also limited to cat, which
	 * must be non-null.
	 */
	private ModeloFiscalICMSSTItem getModeloFiscalICMSItemCategoriaST(Ncm ncm, CNAE cnae, Empresa empresa, UnidadeFederativa uf, Short contribuinteEstado, IncidenciaIcms incidencia, CategoriaSt cat, Short consumidorFinal) {
		ModeloFiscalICMSSTItem mod = null;

		if (cnae != null) {
			mod = getModelosFiscais(ncm, cnae, empresa, uf, contribuinteEstado, incidencia, cat, consumidorFinal);
		}
		if (mod == null) {
			mod = getModelosFiscais(ncm, empresa, uf, contribuinteEstado, incidencia, cat, consumidorFinal);
		}

		return mod;
	}
	
	/**
	 * The inner join on categoriaST means only CNAE-bound items tied to cat qualify.
	 */
	private ModeloFiscalICMSSTItem getModelosFiscais(Ncm ncm, CNAE cnae, Empresa empresa, UnidadeFederativa uf, Short contribuinteEstado, IncidenciaIcms incidencia, CategoriaSt cat, Short consumidorFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(ModeloFiscalICMSSTItem.class);
		c.createAlias("cnaes", "cnae");
		c.createAlias("ncms", "ncm");
		c.createAlias("categoriaST", "categoriaST");
		c.createAlias("modeloFiscalICMSST", "mod");
		c.createAlias("incidenciaIcms", "inc");
		c.createAlias("mod.unidadeFederativa", "uf");
		c.createAlias("mod.empresas", "emp");

		c.add(Restrictions.eq("cnae.identificador", cnae.getIdentificador()));		
		c.add(Restrictions.eq("uf.identificador", uf.getIdentificador()));
		c.add(Restrictions.eq("ncm.identificador", ncm.getIdentificador()));
		c.add(Restrictions.eq("emp.identificador", empresa.getIdentificador()));
		c.add(Restrictions.eq("categoriaST.identificador", cat.getIdentificador()));
		c.add(Restrictions.eq("inc.identificador", incidencia.getIdentificador()));
		c.add(Restrictions.or(Restrictions.eq("consumidorFinal", consumidorFinal), Restrictions.eq("consumidorFinal", (short) 2)));
		c.add(Restrictions.or(Restrictions.eq("contribuinteEstado", contribuinteEstado), Restrictions.eq("contribuinteEstado", (short) 2)));

		c.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		c.addOrder(Order.asc("contribuinteEstado"));
		c.addOrder(Order.asc("consumidorFinal"));
		c.setMaxResults(1);

		return (ModeloFiscalICMSSTItem) c.uniqueResult();
	}
	
	/**
	 * No-CNAE query limited to cat, mirroring the plain version.
	 */
	private ModeloFiscalICMSSTItem getModelosFiscais(Ncm ncm, Empresa empresa, UnidadeFederativa uf, Short contribuinteEstado, IncidenciaIcms incidencia, CategoriaSt cat, Short consumidorFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(ModeloFiscalICMSSTItem.class);
		
		c.createAlias("ncms", "ncm");
		c.createAlias("modeloFiscalICMSST", "mod");
		c.createAlias("categoriaST", "categoriaST");
		c.createAlias("incidenciaIcms", "inc");
		c.createAlias("mod.unidadeFederativa", "uf");
		c.createAlias("mod.empresas", "emp");
		
		c.add(Restrictions.eq("ncm.identificador", ncm.getIdentificador()));		
		c.add(Restrictions.eq("emp.identificador", empresa.getIdentificador()));
		c.add(Restrictions.eq("uf.identificador", uf.getIdentificador()));
		c.add(Restrictions.eq("inc.identificador", incidencia.getIdentificador()));
		c.add(Restrictions.eq("categoriaST.identificador", cat.getIdentificador()));
		c.add(Restrictions.isEmpty("cnaes"));
		c.add(Restrictions.or(Restrictions.eq("contribuinteEstado", contribuinteEstado), Restrictions.eq("contribuinteEstado", (short) 2)));
		c.add(Restrictions.or(Restrictions.eq("consumidorFinal", consumidorFinal), Restrictions.eq("consumidorFinal", (short) 2)));

		c.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		c.addOrder(Order.asc("contribuinteEstado"));
		c.addOrder(Order.asc("consumidorFinal"));
		c.setMaxResults(1);

		return (ModeloFiscalICMSSTItem) c.uniqueResult();
	}
}
